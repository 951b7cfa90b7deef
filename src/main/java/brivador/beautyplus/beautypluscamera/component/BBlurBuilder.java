package brivador.beautyplus.beautypluscamera.component;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs on the CPU: the image is scaled down to a quarter, then three box blur passes run in
 * each direction, which comes close to a gaussian blur.
 */
public class BBlurBuilder {
    private static final float SCALE = 0.25f;
    private static final int RADIUS = 4;

    public static Bitmap blur(Context context, Bitmap image) {
        // At least 1 px each way. For example, a 1000x600 image becomes 250x150, and a 3x3 one
        // rounds to 1x1.
        int w = Math.max(1, Math.round(image.getWidth() * SCALE));
        int h = Math.max(1, Math.round(image.getHeight() * SCALE));
        Bitmap small = Bitmap.createScaledBitmap(image, w, h, true);
        int[] px = new int[w * h];
        int[] tmp = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        // Each call writes its output transposed. The second call therefore blurs columns and puts
        // the data back in px in w x h row order.
        for (int i = 0; i < 3; i++) {
            boxBlur(px, tmp, w, h);
            boxBlur(tmp, px, h, w);
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    // blurs each row of src (w x h) and writes it as a column of dst (h x w)
    private static void boxBlur(int[] src, int[] dst, int w, int h) {
        // A window of 9 pixels for RADIUS 4. Its largest channel sum is 255 * 9 = 2295.
        int n = 2 * RADIUS + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                // Clamping repeats the edge pixel for offsets before the row start and past its
                // end.
                int c = src[row + Math.min(Math.max(i, 0), w - 1)];
                // >>> keeps alpha unsigned; >> would turn an alpha above 127 negative.
                a += c >>> 24;
                r += (c >> 16) & 255;
                g += (c >> 8) & 255;
                b += c & 255;
            }
            for (int x = 0; x < w; x++) {
                // Integer division truncates each channel, so repeated passes can lose a little
                // brightness.
                dst[x * h + y] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
                // The window slides one pixel: the pixel entering is added and the one leaving is
                // subtracted, so a row costs the same for any radius.
                int in = src[row + Math.min(x + RADIUS + 1, w - 1)];
                int out = src[row + Math.max(x - RADIUS, 0)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 255) - ((out >> 16) & 255);
                g += ((in >> 8) & 255) - ((out >> 8) & 255);
                b += (in & 255) - (out & 255);
            }
        }
    }
}
