package brivador.beautyplus.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the device's media store (authority "media"), which Robolectric lacks: image rows
 * are read from the image files under external storage at each query, and deleting a row by
 * "_data=?" deletes its file.
 */
public class MediaProvider extends ContentProvider {
    static final List<String> COLUMNS = Arrays.asList("_id", "_display_name", "datetaken", "_data",
            "bucket_display_name", "_size", "width", "height", "bucket_id");

    public static MediaProvider register() {
        return Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    static List<File> images(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isDirectory()) {
                    images(f, out);
                } else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|gif|bmp)")) {
                    out.add(f);
                }
            }
        }
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The uri, selection and selection arguments are ignored and every image file under external
     * storage is returned; the platform media store filters rows by them.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Object[]> rows = new ArrayList<>();
        for (File f : images(Environment.getExternalStorageDirectory(), new ArrayList<File>())) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // decodeFile would close through IoBridge, which Java 17 refuses without --add-opens
            try (FileInputStream in = new FileInputStream(f)) {
                BitmapFactory.decodeStream(in, null, o);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            rows.add(new Object[]{rows.size() + 1L, f.getName(), f.lastModified(), f.getPath(),
                    f.getParentFile().getName(), f.length(), o.outWidth, o.outHeight,
                    f.getParent().toLowerCase().hashCode()});
        }
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            final int c = COLUMNS.indexOf(order[0]);
            final int sign = order.length > 1 && order[1].equalsIgnoreCase("DESC") ? -1 : 1;
            Collections.sort(rows, (a, b) -> sign * ((Comparable) a[c]).compareTo(b[c]));
        }
        String[] columns = projection != null ? projection : COLUMNS.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            for (String column : columns) {
                builder.add(row[COLUMNS.indexOf(column)]);
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (File f : images(Environment.getExternalStorageDirectory(), new ArrayList<File>())) {
            // Only the first selection argument is compared with each file's path, and the uri and
            // selection text are ignored; the platform media store applies the whole selection.
            if (f.getPath().equals(selectionArgs[0]) && f.delete()) {
                count++;
            }
        }
        getContext().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserting throws here, whereas the platform media store adds a row for the given values.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update");
    }
}
