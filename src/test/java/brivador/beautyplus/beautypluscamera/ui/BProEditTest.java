/*
 * Robolectric tests of the photo editor reached through the home screen's Edit button. edit writes
 * a two-colour JPEG and hands its path back as the picker's result, and each test then drives
 * tabs, swipes, list taps and menu items. Each test compares the displayed bitmap (shown) and the
 * fragment's working bitmap (edited) with expectations built by BMagicFilterFactory.apply, which
 * takes a source bitmap, a filter type and a beauty level. The static helpers follow each action
 * with Device.idle before assertions run. Other test classes reuse open, edit and
 * assertArrowShows.
 */
package brivador.beautyplus.beautypluscamera.ui;

import static android.view.MotionEvent.*;
import static brivador.beautyplus.magicfilter.filter.helper.BMagicFilterFactory.apply;
import static brivador.beautyplus.magicfilter.filter.helper.BMagicFilterType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.*;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.widget.*;

import brivador.beautyplus.Device;
import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.magic.helper.BFilterTypeHelper;
import brivador.beautyplus.beautypluscamera.utility.BImageUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class BProEditTest {
    /** Home -> Edit -> the picker hands back a 400x300 photo, left half orange, right half blue. */
    static BMainActivity open() throws Exception {
        // Permissions are granted before the activity exists; StartTest shows that an ungranted
        // home button starts a permission request instead of its screen.
        Device.grantAll();
        return edit(Robolectric.buildActivity(BMainActivity.class).setup().get());
    }

    static BMainActivity edit(BMainActivity main) throws Exception {
        // The picker result carries file paths, so the picture must exist on external storage
        // before the Edit click.
        File file = new File(Environment.getExternalStorageDirectory(), "p.jpg");
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(200, 120, 40));
        // clipRect limits the second fill to x 200..400, so the left half stays orange
        // (200,120,40) and the right half turns blue, giving filters and the compare check a
        // non-uniform image.
        c.clipRect(200, 0, 400, 300);
        c.drawColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        click(main, R.id.btnEdit);
        // receiveResult answers the picker intent that the Edit click started, with RESULT_OK and
        // a one-element selected_images list.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("selected_images", new ArrayList<>(Arrays.asList(file.getPath()))));
        Device.idle();
        return main;
    }

    static void click(Activity main, int id) {
        main.findViewById(id).performClick();
        Device.idle();
    }

    static void menu(Activity main, int id) {
        shadowOf(main).clickMenuItem(id);
        Device.idle();
    }

    /**
     * Only holders already laid out can be found, so position must be on screen, otherwise the
     * lookup returns null and this throws; unlike click, no idle follows.
     */
    static void tap(Activity main, int list, int position) {
        ((RecyclerView) main.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    // the editor's action bar offers Reset and Apply only
    static void assertEditorMenu(BMainActivity main) {
        Menu items = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        for (int id : new int[]{R.id.action_edit, R.id.action_apply, R.id.action_save}) {
            // The expected visibility is computed per id: true for action_edit and action_apply,
            // false for action_save.
            assertEquals(id != R.id.action_save, items.findItem(id).isVisible());
        }
    }

    // the arrow's middle stands out from its corner, where the screen behind it shows
    static void assertArrowShows(View arrow) {
        View screen = arrow.getRootView();
        Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(b));
        int[] at = new int[2];
        arrow.getLocationInWindow(at);
        // Both samples come from one render of the root view: the arrow's centre and the pixel one
        // step inside its top-left corner.
        int middle = b.getPixel(at[0] + arrow.getWidth() / 2, at[1] + arrow.getHeight() / 2);
        int corner = b.getPixel(at[0] + 1, at[1] + 1);
        int apart = 0;
        // Shifts 0, 8 and 16 pick the blue, green and red bytes and skip alpha; for example, a
        // white centre on a black corner sums to 255 * 3 = 765, well over 150.
        for (int shift = 0; shift < 24; shift += 8) {
            apart += Math.abs((middle >> shift & 255) - (corner >> shift & 255));
        }
        assertTrue(apart > 150);
    }

    static Bitmap shown(Activity main) {
        return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.canvas)).getDrawable()).getBitmap();
    }

    static Bitmap edited(BMainActivity main) {
        // The BProEdit fragment in content_frame holds the working bitmap; after Apply the tests
        // expect the displayed bitmap to be this same object.
        return ((BProEdit) main.getSupportFragmentManager().findFragmentById(R.id.content_frame)).frame.bitmap;
    }

    static void touch(View v, int action, long time, float x, float y) {
        // Down time and event time are both the given time, with meta state 0.
        v.dispatchTouchEvent(obtain(time, time, action, x, y, 0));
        Device.idle();
    }

    // a drag, or a swipe on the photo
    static void drag(View v, float x0, float y0, float x1, float y1) {
        // The three events are 20 ms apart on the uptime clock; the move jumps straight to the end
        // point, so the view sees one large move before UP.
        long t = SystemClock.uptimeMillis();
        touch(v, ACTION_DOWN, t, x0, y0);
        touch(v, ACTION_MOVE, t + 20, x1, y1);
        touch(v, ACTION_UP, t + 40, x1, y1);
    }

    @Test
    public void photoShowsFittedToScreen() throws Exception {
        BMainActivity main = open();
        View box = main.findViewById(R.id.container_main);
        // The content box is 320x240 on the test display while the shown bitmap keeps its 400 px
        // width, so the bitmap itself is not rescaled to fit.
        assertEquals(new Point(320, 240), new Point(box.getWidth(), box.getHeight()));
        assertEquals(400, shown(main).getWidth());
        // a tall photo is capped at the height left after three action bars
        assertEquals(new Point(151, 302), new BProEdit().computeFitSize(main, 300, 600));
    }

    @Test
    public void upArrowShowsOnTheToolbar() throws Exception {
        BMainActivity main = open();
        Drawable up = ((Toolbar) main.findViewById(R.id.toolbar)).getNavigationIcon();
        int bar = main.getResources().getColor(R.color.colorPrimary);
        Bitmap b = Bitmap.createBitmap(up.getIntrinsicWidth(), up.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap is filled with the toolbar colour first, so the centre pixel differs only
        // where the icon paints something else.
        b.eraseColor(bar);
        up.setBounds(0, 0, b.getWidth(), b.getHeight());
        up.draw(new Canvas(b));
        assertNotEquals(bar, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    @Test
    public void filterTapSwipeWrapsBackRestoresApplyKeeps() throws Exception {
        BMainActivity main = open();
        Bitmap photo = shown(main);
        click(main, R.id.filterTab);
        TextView name = (TextView) main.findViewById(R.id.filter_name);
        Rect seen = new Rect();
        assertEquals("None", name.getText().toString());
        assertTrue(name.getGlobalVisibleRect(seen) && seen.height() == name.getHeight());
        View box = main.findViewById(R.id.container_main);
        TextView label = (TextView) main.findViewById(R.id.textnew);
        // A 200 px rightward swipe from None wraps to Fade at beauty level 0; swiping back left
        // returns to None and the original pixels.
        drag(box, 50, 100, 250, 100);
        assertTrue(shown(main).sameAs(apply(photo, FADE, 0)));
        assertEquals("Fade", label.getText().toString());
        drag(box, 250, 100, 50, 100);
        assertTrue(shown(main).sameAs(photo));
        // Position 3 of rv_filters is Sepia, the index the other tests also use.
        tap(main, R.id.rv_filters, 3);
        assertTrue(shown(main).sameAs(apply(photo, SEPIA, 0)));
        assertEquals("Sepia", label.getText().toString());
        assertTrue(label.isShown());
        // Advancing the main looper 2 seconds lets the label's hide run: it was visible just after
        // the tap and is gone after the advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(label.isShown());
        // Back discards the preview: the identical photo object is displayed again and the tab bar
        // returns.
        main.onBackPressed();
        assertSame(photo, shown(main));
        assertTrue(main.findViewById(R.id.tab).isShown());
        // open again at the first filter, a left swipe steps to the second
        click(main, R.id.filterTab);
        drag(box, 250, 100, 50, 100);
        // Apply makes the previewed Warm bitmap the working one, displays that same object and
        // closes the filter list.
        menu(main, R.id.action_apply);
        assertTrue(edited(main).sameAs(apply(photo, WARM, 0)));
        assertSame(edited(main), shown(main));
        assertFalse(main.findViewById(R.id.rv_filters).isShown());
    }

    @Test
    public void adjustReleaseAppliesBeautyOnceOverAFilterAndApplyKeeps() throws Exception {
        BMainActivity main = open();
        click(main, R.id.filterTab);
        tap(main, R.id.rv_filters, 3);
        menu(main, R.id.action_apply);
        Bitmap sepia = edited(main);
        click(main, R.id.adjustTab);
        // Dragging the seek bar from x 10 to 315 reaches beauty level 5. The new bitmap is awaited
        // by identity, then expected to be Sepia smoothed once with filter NONE, not Warm or a
        // second filter pass.
        drag(main.findViewById(R.id.bubbleSeekBar), 10, 40, 315, 40);
        Device.waitFor(() -> shown(main) != sepia);
        assertTrue(shown(main).sameAs(apply(sepia, NONE, 5)));
        menu(main, R.id.action_apply);
        assertSame(shown(main), edited(main));
        assertFalse(main.findViewById(R.id.bubbleSeekBar).isShown());
    }

    static void adjustToFive(BMainActivity main) throws Exception {
        click(main, R.id.adjustTab);
        Bitmap before = shown(main);
        drag(main.findViewById(R.id.bubbleSeekBar), 10, 40, 315, 40);
        // The test waits for a different bitmap object, since the pixels are only checked after
        // the change arrives.
        Device.waitFor(() -> shown(main) != before);
    }

    @Test
    public void beautyLevelCountsOnlyWhileAdjustIsOpenOrOnceApplied() throws Exception {
        BMainActivity main = open();
        Bitmap photo = shown(main);
        // Warm's index is looked up by value so the test does not rely on its position in
        // filterTypes.
        int warm = Arrays.asList(BFilterTypeHelper.filterTypes).indexOf(WARM);
        adjustToFive(main);
        // Level 5 was only previewed and then backed out, so Warm must land on the plain photo at
        // level 0.
        main.onBackPressed();
        click(main, R.id.filterTab);
        tap(main, R.id.rv_filters, warm);
        assertTrue(shown(main).sameAs(apply(photo, WARM, 0)));
        main.onBackPressed();
        adjustToFive(main);
        menu(main, R.id.action_apply);
        // Once Apply has kept the smoothed bitmap, it becomes the base that Warm is laid on.
        Bitmap smoothed = edited(main);
        click(main, R.id.filterTab);
        tap(main, R.id.rv_filters, warm);
        assertTrue(shown(main).sameAs(apply(smoothed, WARM, 0)));
    }

    @Test
    public void overlayTapLaysOverlayAndApplyKeepsIt() throws Exception {
        BMainActivity main = open();
        Bitmap photo = shown(main);
        // applied with no overlay tapped, the photo stays
        click(main, R.id.overlayTab);
        menu(main, R.id.action_apply);
        assertSame(photo, edited(main));
        click(main, R.id.overlayTab);
        tap(main, R.id.recyclerview2, 0);
        // Pixel (5,5) lies in the orange half; a changed value there shows the overlay was drawn.
        assertNotEquals(photo.getPixel(5, 5), shown(main).getPixel(5, 5));
        menu(main, R.id.action_apply);
        assertSame(shown(main), edited(main));
    }

    @Test
    public void stickerIsAddedMovedScaledRotatedDeletedAndDrawnInThenBackLeaves() throws Exception {
        BMainActivity main = open();
        click(main, R.id.stickerTab);
        // The sticker tab's first list has 16 entries; tapping entry 0 opens sticker_recyclerview,
        // whose arrow btnsicon2 must visibly draw.
        assertEquals(16, ((RecyclerView) main.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        tap(main, R.id.recyclerview, 0);
        Device.idle();
        assertArrowShows(main.findViewById(R.id.btnsicon2));
        // two 64 px squares of folder 1 at the centre; the top one's delete handle is its top left
        tap(main, R.id.sticker_recyclerview, 1);
        tap(main, R.id.sticker_recyclerview, 1);
        Device.idle();
        ViewGroup stickers = (ViewGroup) main.findViewById(R.id.sticker_container);
        // A zero-length drag at (128,88) hits the top sticker's delete handle: a 64 px square
        // centred at (160,120) has its top-left corner at (160-32, 120-32). The sticker is
        // removed, leaving one child.
        drag(stickers.getChildAt(1), 128, 88, 128, 88);
        assertEquals(1, stickers.getChildCount());
        // Moves the remaining sticker 40 px right, so its centre is now (200,120).
        drag(stickers.getChildAt(0), 160, 120, 200, 120);
        // the bottom right handle dragged to twice its distance, 45 degrees on
        drag(stickers.getChildAt(0), 232, 152, 200, 210.5f);
        menu(main, R.id.action_apply);
        Bitmap b = edited(main);
        // The 128 px square turned 45 degrees about (200,120) is a diamond reaching 90.5 px along
        // each axis. (130,120) lies 70 px off, inside it. (145,65) sums to 55 + 55 = 110, outside
        // it, though an unrotated square would cover that point.
        assertNotEquals(b.getPixel(5, 120), b.getPixel(130, 120));
        assertEquals(b.getPixel(5, 65), b.getPixel(145, 65));
        // no panel is open now: back leaves for the main screen
        main.onBackPressed();
        assertEquals(BMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void compareHoldsOriginalAndResetRestoresIt() throws Exception {
        BMainActivity main = open();
        // A pixel copy is taken before any edit and is the reference for both the compare and the
        // reset checks.
        Bitmap photo = shown(main).copy(Bitmap.Config.ARGB_8888, false);
        click(main, R.id.filterTab);
        tap(main, R.id.rv_filters, 3);
        Bitmap sepia = shown(main);
        // Holding compare displays the original pixels, and releasing it restores the very same
        // Sepia object.
        touch(main.findViewById(R.id.imgCompare), ACTION_DOWN, 0, 5, 5);
        assertTrue(shown(main).sameAs(photo));
        touch(main.findViewById(R.id.imgCompare), ACTION_UP, 0, 5, 5);
        assertSame(sepia, shown(main));
        menu(main, R.id.action_apply);
        // Reset asks for confirmation; its positive button returns both the displayed and the
        // working bitmap to the original pixels.
        menu(main, R.id.action_edit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertTrue(shown(main).sameAs(photo));
        assertTrue(edited(main).sameAs(photo));
    }

    @Test
    public void applyWithNoPanelSavesJpegScansItAndOpensDoneScreen() throws Exception {
        BMainActivity main = open();
        menu(main, R.id.action_apply);
        // Only one picture has been saved, so the first listed file is it; it decodes to the full
        // 400 px width and reports a JPEG mime type.
        File saved = BImageUtility.getInstance().getImageDirectory().listFiles()[0];
        BitmapFactory.Options options = new BitmapFactory.Options();
        assertEquals(400, BitmapFactory.decodeFile(saved.getPath(), options).getWidth());
        assertEquals("image/jpeg", options.outMimeType);
        // The first broadcast sent is a media-scan request whose data path is the saved file.
        Intent scan = shadowOf(main.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getPath(), scan.getData().getPath());
        assertNotNull(((ImageView) main.findViewById(R.id.show_result_iv)).getDrawable());
        assertFalse(main.getSupportActionBar().isShowing());
    }
}
