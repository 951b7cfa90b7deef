/*
 * Robolectric tests for the grid collage, plus static helpers that the scrapbook tests also
 * import. Every test photo is a solid colour recorded in colorOf by path. That lets a check render
 * the canvas and compare each frame's centre pixel with the colour of the photo in that frame's
 * tag. picked() answers the picker the main screen started and returns the collage fragment found
 * under its class name. The tests cover the first layout for several photo counts, the styles
 * list, borders, backgrounds, stickers, the edit bar, saving and back handling. Sibling helpers
 * wait for the main looper; shot() idles it so cross-fades end before the final draw.
 */
package brivador.beautyplus.beautypluscamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import brivador.beautyplus.Device;
import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.adapter.BLayoutDefAdapter;
import brivador.beautyplus.beautypluscamera.component.CustomClipView;
import brivador.beautyplus.beautypluscamera.component.StickerView1;
import brivador.beautyplus.beautypluscamera.model.BFrame;
import brivador.beautyplus.beautypluscamera.model.BLayoutDefinition;
import brivador.beautyplus.beautypluscamera.model.BLayoutDefinitionCategory;
import brivador.beautyplus.beautypluscamera.model.BSaveSerializableFile;
import brivador.beautyplus.beautypluscamera.utility.BImageUtility;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterFactory;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** The grid collage, reached from Home -> Collage -> the picker's result. */
@RunWith(RobolectricTestRunner.class)
public class BPhotoGridFragTest {
    /**
     * One colour per photo index, nine in all. photos(n) indexes this array, so n may not exceed
     * 9.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, 0xFFFF8000, 0xFF8000FF, Color.BLACK};
    /**
     * This static map outlives each test; it links a photo path to the colour it was drawn in.
     */
    static final HashMap<String, Integer> colorOf = new HashMap<>();

    static String photo(String name, int color) throws Exception {
        // The photo is a 300x200 image filled with one colour.
        String path = Device.photo("DCIM", name, 300, 200, color).getPath();
        colorOf.put(path, color);
        return path;
    }

    static ArrayList<String> photos(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        // Photo i is always named i.jpg and drawn in COLORS[i], so an index stands for the same
        // colour in every call.
        for (int i = 0; i < n; i++) paths.add(photo(i + ".jpg", COLORS[i]));
        return paths;
    }

    static BMainActivity home() {
        Device.grantAll();
        return Robolectric.buildActivity(BMainActivity.class).setup().get();
    }

    static <T extends BaseCollageFragment> T picked(BMainActivity main, ArrayList<String> paths, Class<T> screen) {
        // The most recent activity started for a result is taken as the picker. It is answered
        // with RESULT_OK and the paths under "selected_images".
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_images", paths));
        Device.idle();
        // cast returns null if no fragment has that tag, and throws if the fragment found is of
        // another class.
        return screen.cast(main.getSupportFragmentManager().findFragmentByTag(screen.getName()));
    }

    static BPhotoGridFrag grid(BMainActivity main, ArrayList<String> paths) {
        click(main.findViewById(R.id.btnCollage));
        return picked(main, paths, BPhotoGridFrag.class);
    }

    static void click(View view) {
        view.performClick();
        Device.idle();
    }

    static void frame() {
        // 100 ms gives a RecyclerView time to lay out its children before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void tap(RecyclerView list, int i) {
        frame();
        click(list.getChildAt(i));
    }

    // a touch of one or more fingers at the points x0, y0, x1, y1 ...
    static void touch(View view, int action, float... xy) {
        // Integer division ignores a trailing unpaired value. Pointer ids are 0 to n-1, in
        // argument order.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = xy[2 * i];
            points[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // The remaining arguments are meta state 0, button state 0, x and y precision 1, device 0,
        // edge flags 0, source 0 and flags 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, ids, points, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
        Device.idle();
    }

    static boolean near(int a, int b) {
        // The summed difference over the three channels must be below 60. For example, (255,0,0)
        // against (230,20,10) sums to 25+20+10 = 55, so it counts as near.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 60;
    }

    static List<BFrame> frames(BaseCollageFragment frag) {
        if (frag instanceof BPhotoFreeCollageFrag) return ((BPhotoFreeCollageFrag) frag).pieces;
        List<BFrame> frames = new ArrayList<>();
        // In a grid layout, only frames with enabled set to false hold photos; the styles test
        // counts them the same way.
        for (BFrame f : frag.currentLayout.frames) if (!f.enabled) frames.add(f);
        return frames;
    }

    /** The view drawn as the screen shows it once image cross-fades have run. */
    static Bitmap shot(View view) {
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        // The first draw starts any pending cross-fades. A second of looper time lets them finish,
        // and the second draw paints the final state over the same bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.draw(new Canvas(picture));
        return picture;
    }

    static int at(Bitmap picture, BFrame frame) {
        View v = (View) frame.imageView.getParent().getParent();
        // The centre of the frame's view is measured in the coordinates of the view's parent.
        return picture.getPixel((int) (v.getX() + v.getWidth() / 2), (int) (v.getY() + v.getHeight() / 2));
    }

    static boolean shows(Bitmap picture, BaseCollageFragment frag, List<String> paths) {
        HashSet<String> shown = new HashSet<>();
        for (BFrame f : frames(frag)) {
            // The check stops at the first frame whose centre does not match its photo's colour.
            // The set comparison then requires every path to be shown and no other.
            if (!near(colorOf.get(f.tag), at(picture, f))) return false;
            shown.add(f.tag);
        }
        return shown.equals(new HashSet<>(paths));
    }

    static void assertShows(BaseCollageFragment frag, List<String> paths) throws Exception {
        // The wait gives photo loading time to finish before the final assertion runs.
        Device.waitFor(() -> shows(shot(frag.frameLayout), frag, paths));
        assertTrue(shows(shot(frag.frameLayout), frag, paths));
    }

    /** Filter on the edit bar, the sepia filter applied, the result handed back. */
    static void filter(BMainActivity main) {
        click(main.findViewById(R.id.bFilter));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The filter screen is requested with code 101, and its result is handed back to the main
        // screen by hand with the same intent.
        assertEquals(101, request.requestCode);
        BSubActivity sub = Robolectric.buildActivity(BSubActivity.class, request.intent).setup().get();
        // The SEPIA enum ordinal is used as the list position of that filter.
        tap(((BFilterFrag) sub.getSupportFragmentManager().findFragmentById(R.id.content_frame)).rvFilters, BMagicFilterType.SEPIA.ordinal());
        shadowOf(sub).clickMenuItem(R.id.action_apply);
        Device.idle();
        shadowOf(main).receiveResult(request.intent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        Device.idle();
    }

    /** Replace on the edit bar, a white photo picked; returns its path. */
    static String replace(BMainActivity main) throws Exception {
        click(main.findViewById(R.id.bReplace));
        ArrayList<String> one = new ArrayList<>();
        one.add(photo("new.jpg", Color.WHITE));
        // Replace opens the picker again. The base class is enough here because only the side
        // effect matters.
        picked(main, one, BaseCollageFragment.class);
        return one.get(0);
    }

    static int sepia(int color) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The expected colour comes from running the same filter factory over a single pixel of
        // the given colour.
        return BMagicFilterFactory.apply(bitmap, BMagicFilterType.SEPIA, 0).getPixel(0, 0);
    }

    @Test
    public void firstLayoutShowsEachPhoto() throws Exception {
        BMainActivity main = home();
        // Photo counts 1, 2, 4 and 9 are each shown in the first layout. Swap is hidden only for a
        // single photo, and back returns home before the next count.
        for (int n : new int[]{1, 2, 4, 9}) {
            ArrayList<String> paths = photos(n);
            BPhotoGridFrag grid = grid(main, paths);
            assertShows(grid, paths);
            assertEquals(n == 1 ? View.GONE : View.VISIBLE, grid.bSwap.getVisibility());
            main.onBackPressed();
            Device.idle();
        }
    }

    @Test
    public void stylesListTheLayoutsForTheCountAndATapLaysThePhotosOut() throws Exception {
        BMainActivity main = home();
        // Every layout in the first category loaded for count n must have exactly n photo frames.
        for (int n = 1; n <= 9; n++)
            for (Object layout : ((BLayoutDefinitionCategory) BSaveSerializableFile.getInstance().loadLayoutForIndex(main, n).layouts.get(0)).layouts) {
                int photoFrames = 0;
                for (BFrame f : ((BLayoutDefinition) layout).frames) if (!f.enabled) photoFrames++;
                assertEquals(n, photoFrames);
            }
        ArrayList<String> paths = photos(4);
        BPhotoGridFrag grid = grid(main, paths);
        BLayoutDefAdapter styles = (BLayoutDefAdapter) grid.rvFrames1.getAdapter();
        // The styles list must offer exactly the layouts of that first category for four photos.
        assertEquals(((BLayoutDefinitionCategory) BSaveSerializableFile.getInstance().loadLayoutForIndex(main, 4).layouts.get(0)).layouts.size(), styles.getItemCount());
        tap(grid.rvFrames1, 1);
        assertSame(styles.definitions.get(1), grid.currentLayout);
        assertShows(grid, paths);
    }

    static void assertBorders(BaseCollageFragment frag, int margin, int radius) {
        for (BFrame f : frames(frag)) {
            CustomClipView clip = (CustomClipView) f.imageView.getParent();
            assertEquals(margin, ((ViewGroup.MarginLayoutParams) clip.getLayoutParams()).leftMargin);
            assertEquals(radius, clip.radius);
        }
    }

    @Test
    public void effectsSetMarginAndRadiusOfEveryFrame() throws Exception {
        BPhotoGridFrag grid = grid(home(), photos(4));
        click(grid.txtEffects);
        assertEquals(View.VISIBLE, grid.sbCont.getVisibility());
        grid.sbBorderMargin.setProgress(10);
        grid.sbBorderRadius.setProgress(40);
        assertBorders(grid, 10, 40);
    }

    @Test
    public void backgroundImageAndColourBarChangeTheCanvasAndHideTheBackdrop() throws Exception {
        BMainActivity main = home();
        BPhotoGridFrag grid = grid(main, photos(1));
        tap(grid.rvFrames1, 1);
        // With one photo and the second style, frame 0's image view is the backdrop whose
        // visibility the background choices switch.
        View backdrop = grid.currentLayout.frames.get(0).imageView;
        click(grid.txtBackgrond);
        tap(grid.rvBgs, 2);
        assertTrue(grid.frameLayout.getBackground() instanceof BitmapDrawable);
        // A background image hides the backdrop, and item 0 of the list brings it back.
        assertEquals(View.GONE, backdrop.getVisibility());
        tap(grid.rvBgs, 0);
        assertEquals(View.VISIBLE, backdrop.getVisibility());
        click(main.findViewById(R.id.btnChangeStyle));
        frame();
        // Pressing the middle of the colour bar and letting go sets the canvas to that colour and
        // hides the backdrop again, as pixel (2,2) of the render shows.
        touch(grid.sbBgColor, MotionEvent.ACTION_DOWN, grid.sbBgColor.getWidth() / 2f, 10);
        touch(grid.sbBgColor, MotionEvent.ACTION_UP, grid.sbBgColor.getWidth() / 2f, 10);
        assertEquals(View.GONE, backdrop.getVisibility());
        assertTrue(near(grid.sbBgColor.getColor(), shot(grid.frameLayout).getPixel(2, 2)));
    }

    @Test
    public void stickerCategoryThenStickerPutsOneOnTheCanvas() throws Exception {
        BPhotoGridFrag grid = grid(home(), photos(2));
        click(grid.bSticker);
        tap(grid.rvFramesCategory, 0);
        assertEquals(View.VISIBLE, grid.liststicker.getVisibility());
        tap(grid.rvFrames, 0);
        assertTrue(grid.frameLayout.getChildAt(grid.frameLayout.getChildCount() - 1) instanceof StickerView1);
    }

    @Test
    public void editBarReplacesFiltersAndSwaps() throws Exception {
        BMainActivity main = home();
        ArrayList<String> paths = photos(2);
        BPhotoGridFrag grid = grid(main, paths);
        List<BFrame> frames = frames(grid);
        // Tapping frame 1 selects it for the edit bar. Replace and filter then act on that frame
        // only, while frame 0 keeps COLORS[0].
        tap(frames.get(1).imageView);
        assertEquals(View.VISIBLE, grid.bottomBarEditImage.getVisibility());
        paths.set(1, replace(main));
        assertShows(grid, paths);
        filter(main);
        Bitmap picture = shot(grid.frameLayout);
        assertTrue(near(sepia(Color.WHITE), at(picture, frames.get(1))));
        assertTrue(near(COLORS[0], at(picture, frames.get(0))));
        // Frame 0's bitmap must be loaded before swapping, so there is something to exchange.
        Device.waitFor(() -> frames.get(0).bitmap != null);
        click(grid.bSwap);
        assertEquals(View.VISIBLE, grid.txtSwapDialog.getVisibility());
        // With the swap dialog up, tapping frame 0 swaps it with the selected frame 1, and their
        // colours trade places.
        tap(frames.get(0).imageView);
        picture = shot(grid.frameLayout);
        assertTrue(near(sepia(Color.WHITE), at(picture, frames.get(0))));
        assertTrue(near(COLORS[0], at(picture, frames.get(1))));
    }

    /** Done saves one JPEG of the canvas, as shown, and opens the done screen. */
    static void assertSavedAndDone(BMainActivity main, BaseCollageFragment frag) {
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof BDoneFragment);
        assertFalse(main.getSupportActionBar().isShowing());
        File[] saved = BImageUtility.getInstance().getImageDirectory().listFiles();
        // Exactly one file may be in the image directory, and each frame's centre in that JPEG
        // must match its photo's colour.
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        for (BFrame f : frames(frag)) assertTrue(near(colorOf.get(f.tag), at(jpeg, f)));
    }

    @Test
    public void doneSavesTheCanvasAsOneJpegAndOpensTheDoneScreen() throws Exception {
        BMainActivity main = home();
        ArrayList<String> paths = photos(4);
        BPhotoGridFrag grid = grid(main, paths);
        assertShows(grid, paths);
        shadowOf(main).clickMenuItem(R.id.action_save);
        Device.idle();
        assertSavedAndDone(main, grid);
    }

    @Test
    public void backClosesTheOpenBarFirstThenReturnsHome() throws Exception {
        BMainActivity main = home();
        BPhotoGridFrag grid = grid(main, photos(2));
        tap(frames(grid).get(0).imageView);
        // Each back press closes the innermost open bar: the edit bar, then the sticker list, then
        // the colour bar, which leaves the background panel open.
        main.onBackPressed();
        assertEquals(View.GONE, grid.bottomBarEditImage.getVisibility());
        click(grid.bSticker);
        tap(grid.rvFramesCategory, 0);
        main.onBackPressed();
        assertEquals(View.GONE, grid.liststicker.getVisibility());
        click(grid.txtBackgrond);
        click(main.findViewById(R.id.btnChangeStyle));
        main.onBackPressed();
        assertEquals(View.GONE, grid.contBgColor.getVisibility());
        assertEquals(View.VISIBLE, grid.contBg.getVisibility());
        // The last back press removes the grid fragment and shows home again with the action bar
        // hidden.
        main.onBackPressed();
        Device.idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(BPhotoGridFrag.class.getName()));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(BHomeFrag.class.getName()).isVisible());
        assertFalse(main.getSupportActionBar().isShowing());
        BProEditTest.assertEditorMenu(BProEditTest.edit(main));
    }
}
