package brivador.beautyplus.beautypluscamera.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import brivador.beautyplus.beautypluscamera.R;

import java.util.ArrayList;

/**
 * One collage layout: its frames in layout units and the optional foreground drawn over them.
 */
public class BLayoutDefinition {
    public ArrayList<BFrame> frames = new ArrayList<>();
    public float layoutWidth;
    public float layoutHeight;
    /** true for the layout highlighted in the styles list. */
    public boolean cached;
    /** Name of the foreground drawable, or null. */
    String foreground;

    /**
     * Returns the foreground drawable, or null when the layout has none. A name with no matching
     * drawable resolves to id 0, which getDrawable rejects with an exception.
     */
    public Drawable computeSize(Resources resources) {
        if (foreground == null) {
            return null;
        }
        return resources.getDrawable(resources.getIdentifier(foreground, "drawable", R.class.getPackage().getName()));
    }

    /** Draws the frames as a thumbnail whose longer side is size pixels. */
    public void loadInto(ImageView imageView, Context context, int size) {
        // Float division. A 300x200 layout at size 150 gives scale 0.5 and a 150x100 bitmap.
        float scale = size / Math.max(layoutWidth, layoutHeight);
        Bitmap bitmap = Bitmap.createBitmap((int) (layoutWidth * scale), (int) (layoutHeight * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        for (BFrame frame : frames) {
            // Backdrop frames are filled with bg_holder, photo frames with colorTextNormal.
            paint.setColor(ContextCompat.getColor(context, frame.enabled ? R.color.bg_holder : R.color.colorTextNormal));
            // Each rectangle is inset 1 pixel on every side, so neighbouring frames show a white
            // gap.
            canvas.drawRect(frame.posX * scale + 1, frame.posY * scale + 1, (frame.posX + frame.width) * scale - 1, (frame.posY + frame.height) * scale - 1, paint);
        }
        imageView.setImageBitmap(bitmap);
    }
}
