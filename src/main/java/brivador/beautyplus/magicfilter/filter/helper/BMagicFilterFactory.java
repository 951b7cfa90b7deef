package brivador.beautyplus.magicfilter.filter.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * CPU filter code of the editor, the camera and the collage frame filter: the current filter type,
 * a ColorMatrix per type, and the beauty level 0..5 (a blurred copy blended over the image).
 */
public class BMagicFilterFactory {
    /**
     * One type for the whole process; the editor, the camera and the frame filter all read it.
     */
    private static BMagicFilterType filterType = BMagicFilterType.NONE;

    public static BMagicFilterType getCurrentFilterType() {
        return filterType;
    }

    public static void setFilterType(BMagicFilterType type) {
        filterType = type;
    }

    public static void resetFilter() {
        filterType = BMagicFilterType.NONE;
    }

    // the same scale and offset on red, green and blue
    private static ColorMatrix linear(float scale, float offset) {
        // Row-major 4x5 matrix with one row each for R, G, B and A. The fifth column is an offset
        // in 0..255 units, so linear(1.1, 35) maps a red of 100 to 145.
        return new ColorMatrix(new float[]{scale, 0, 0, 0, offset, 0, scale, 0, 0, offset,
                0, 0, scale, 0, offset, 0, 0, 0, 1, 0});
    }

    public static ColorMatrix getColorMatrix(BMagicFilterType type) {
        ColorMatrix matrix = new ColorMatrix();
        // NONE, and any type not listed, keeps the identity matrix.
        switch (type) {
            case WARM:
                // Results above 255 clamp: a red of 240 becomes 276 and is shown as 255.
                matrix.setScale(1.15f, 1.0f, 0.8f, 1);
                break;
            case COOL:
                matrix.setScale(0.8f, 1.0f, 1.15f, 1);
                break;
            case SEPIA:
                matrix.set(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
                break;
            case BLACK_WHITE:
                matrix.setSaturation(0);
                break;
            case VINTAGE:
                matrix.setSaturation(0.4f);
                // postConcat applies this tint after the desaturation.
                matrix.postConcat(new ColorMatrix(new float[]{0.9f, 0, 0, 0, 40, 0, 0.85f, 0, 0, 25,
                        0, 0, 0.7f, 0, 15, 0, 0, 0, 1, 0}));
                break;
            case BRIGHT:
                matrix.set(linear(1.1f, 35));
                break;
            case CONTRAST:
                // Contrast pivots near 128: 128 stays 128, 200 becomes 236 and 50 becomes 11.
                matrix.set(linear(1.5f, -64));
                break;
            case VIVID:
                matrix.setSaturation(1.8f);
                break;
            case FADE:
                matrix.setSaturation(0.6f);
                // Desaturates, then squeezes values into about 50..241: 0 becomes 50 and 255
                // becomes 241.25.
                matrix.postConcat(linear(0.75f, 50));
                break;
        }
        return matrix;
    }

    /**
     * Returns a new bitmap: source with the type's colours and the beauty level; source is not
     * changed. Each level halves a copy once more (each halving averages 2x2 pixels) and blends
     * it, scaled back up, more strongly over the image.
     */
    public static Bitmap apply(Bitmap source, BMagicFilterType type, int beautyLevel) {
        // The result is always ARGB_8888, whatever config the source has.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect bounds = new Rect(0, 0, source.getWidth(), source.getHeight());
        // FILTER_BITMAP_FLAG makes scaled draws bilinear, which keeps the upscaled blur smooth.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(getColorMatrix(type)));
        // A null source rect draws the whole source into bounds.
        canvas.drawBitmap(source, null, bounds, paint);
        // At level 0 or below, only the colour-filtered copy is returned.
        if (beautyLevel > 0) {
            Bitmap blur = source;
            // Halving stops once a side is 1, so no size ever becomes 0. Level 3 on a 1000x800
            // source gives 125x100.
            for (int i = 0; i < beautyLevel && blur.getWidth() > 1 && blur.getHeight() > 1; i++)
                blur = Bitmap.createScaledBitmap(blur, blur.getWidth() / 2, blur.getHeight() / 2, true);
            // Level 1 draws the blur at 45/255 opacity and level 5 at 225/255.
            paint.setAlpha(beautyLevel * 45);
            // The same paint is reused, so the blur also gets the type's colours.
            canvas.drawBitmap(blur, null, bounds, paint);
        }
        return result;
    }
}
