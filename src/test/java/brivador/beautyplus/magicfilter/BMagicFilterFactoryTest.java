/*
 * Checks BMagicFilterFactory.apply on bitmaps drawn with Robolectric's native graphics, so pixels
 * read back are really computed. Flat-colour 4x4 bitmaps go through single filter types at level 0
 * and one pixel is compared. A 16x16 checkerboard measures how the level argument smooths: level 0
 * must leave it unchanged, and higher levels must leave less contrast between neighbours.
 */
package brivador.beautyplus.magicfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterFactory;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BMagicFilterFactoryTest {
    private static int filtered(BMagicFilterType type, int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The third argument is the smoothing level; 0 here lets only the filter type act on the
        // colour.
        return BMagicFilterFactory.apply(bitmap, type, 0).getPixel(1, 1);
    }

    // summed difference between horizontal neighbours
    private static int roughness(Bitmap bitmap) {
        int sum = 0;
        for (int y = 0; y < bitmap.getHeight(); y++)
            for (int x = 1; x < bitmap.getWidth(); x++)
                sum += Math.abs(Color.red(bitmap.getPixel(x, y)) - Color.red(bitmap.getPixel(x - 1, y)));
        return sum;
    }

    @Test
    public void noneKeepsAndBlackWhiteGreys() {
        int color = Color.rgb(200, 120, 40);
        assertEquals(color, filtered(BMagicFilterType.NONE, color));
        int grey = filtered(BMagicFilterType.BLACK_WHITE, color);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
    }

    @Test
    public void sepiaWarmCoolShiftGrey() {
        int grey = Color.rgb(128, 128, 128);
        int sepia = filtered(BMagicFilterType.SEPIA, grey);
        // Sepia of a neutral grey must come out ordered red over green over blue.
        assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
        int warm = filtered(BMagicFilterType.WARM, grey);
        assertTrue(Color.red(warm) > 128 && Color.blue(warm) < 128);
        int cool = filtered(BMagicFilterType.COOL, grey);
        assertTrue(Color.red(cool) < 128 && Color.blue(cool) > 128);
    }

    @Test
    public void vintageBrightContrastVividFadeMapAColour() {
        // red, green, blue of orange through VINTAGE, BRIGHT, CONTRAST, VIVID and FADE
        int[] expected = {183, 133, 81, 255, 167, 79, 236, 116, 0, 255, 111, 0, 179, 143, 107};
        for (int i = 0; i < expected.length; i++) {
            // Each group of three entries selects one enum constant from ordinal 5 onward, so i =
            // 4 gives values()[6]; the test therefore depends on the enum's declaration order
            // starting VINTAGE at ordinal 5.
            int c = filtered(BMagicFilterType.values()[5 + i / 3], Color.rgb(200, 120, 40));
            // The shift is 16 − 8 × (i % 3), picking red, green or blue in turn; for i = 4 it is
            // 8, so the green of values()[6] must be within 2 of 167.
            assertEquals(expected[i], c >> (16 - i % 3 * 8) & 255, 2);
        }
    }

    @Test
    public void beautySmoothsMoreWithLevel() {
        Bitmap board = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 16; y++)
            for (int x = 0; x < 16; x++)
                board.setPixel(x, y, (x + y) % 2 == 0 ? Color.BLACK : Color.WHITE);
        // Level 0 with NONE must give a bitmap pixel-for-pixel the same as the input, which is the
        // base the other two levels are compared with.
        assertTrue(BMagicFilterFactory.apply(board, BMagicFilterType.NONE, 0).sameAs(board));
        int level2 = roughness(BMagicFilterFactory.apply(board, BMagicFilterType.NONE, 2));
        int level5 = roughness(BMagicFilterFactory.apply(board, BMagicFilterType.NONE, 5));
        assertTrue(roughness(board) > level2 && level2 > level5);
    }
}
