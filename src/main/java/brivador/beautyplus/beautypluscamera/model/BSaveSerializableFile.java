package brivador.beautyplus.beautypluscamera.model;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads the collage layouts and the sticker folders from assets/layouts.json. "layouts" holds one
 * list per photo count (1 to 9); a layout is {"w", "h", "frames", optional "fg"} and a frame is
 * [x, y, width, height] in layout units, with a fifth element for a blurred backdrop frame.
 */
public class BSaveSerializableFile {
    private static BSaveSerializableFile instance;

    /**
     * Created on first call and reused afterwards.
     */
    public static BSaveSerializableFile getInstance() {
        if (instance == null) {
            instance = new BSaveSerializableFile();
        }
        return instance;
    }

    /** Every call builds new frames, so callers may change them. */
    public BLayoutDefMain loadLayoutForIndex(Context context, int count) {
        BLayoutDefMain main = new BLayoutDefMain();
        try {
            InputStream in = context.getAssets().open("layouts.json");
            // The \A delimiter matches only at the start, so next() returns the whole file as one
            // token. An empty file makes next() throw, which is wrapped below.
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            // The count is clamped to 1..9 and made 0-based: count 0 reads list 0, count 12 reads
            // list 8.
            JSONArray layouts = json.getJSONArray("layouts").getJSONArray(Math.min(Math.max(count, 1), 9) - 1);
            BLayoutDefinitionCategory category = new BLayoutDefinitionCategory();
            for (int i = 0; i < layouts.length(); i++) {
                JSONObject layout = layouts.getJSONObject(i);
                BLayoutDefinition definition = new BLayoutDefinition();
                definition.layoutWidth = (float) layout.getDouble("w");
                definition.layoutHeight = (float) layout.getDouble("h");
                // Leaves foreground null when "fg" is absent, so computeSize returns null.
                definition.foreground = layout.optString("fg", null);
                JSONArray frames = layout.getJSONArray("frames");
                for (int j = 0; j < frames.length(); j++) {
                    JSONArray f = frames.getJSONArray(j);
                    // Only the element count matters: any fifth element, whatever its value, marks
                    // a backdrop frame.
                    definition.frames.add(new BFrame((float) f.getDouble(0), (float) f.getDouble(1), (float) f.getDouble(2), (float) f.getDouble(3), f.length() > 4, null));
                }
                category.layouts.add(definition);
            }
            // Only one category is ever added, so callers read layouts.get(0).
            main.layouts.add(category);
            JSONArray folders = json.getJSONArray("stickers");
            for (int i = 0; i < folders.length(); i++) {
                BStickerCategory stickers = new BStickerCategory();
                for (String name : context.getAssets().list(folders.getString(i))) {
                    stickers.stickers.add(folders.getString(i) + "/" + name);
                }
                main.stickerCategories.add(stickers);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return main;
    }
}
