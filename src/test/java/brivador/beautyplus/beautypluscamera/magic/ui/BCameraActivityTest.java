/*
 * Robolectric tests for the camera screen. Each test starts it from a button on the main screen,
 * then clicks, swipes, captures or answers a permission request. The checks cover preview size,
 * filter title, the saved JPEG and its media scan, the timer, the collage cell order, the camera
 * switch and recording, and back handling. setUp grants permissions and installs a camera shadow
 * that hands back a prepared photo. open() must run before the other helpers, because it sets the
 * shared controller and cam fields they all use. Time moves only when wait() idles the paused main
 * looper, so delays and animations run in a fixed order.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import brivador.beautyplus.Device;
import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.ui.BCollagelayout;
import brivador.beautyplus.beautypluscamera.ui.BMainActivity;
import brivador.beautyplus.beautypluscamera.ui.BProEdit;
import brivador.beautyplus.beautypluscamera.ui.BSubActivity;
import brivador.beautyplus.host.ShadowPictureCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp")
public class BCameraActivityTest {
    /**
     * Kept so the collage tests can pause, stop, restart and resume the camera screen around the
     * screens it launches.
     */
    ActivityController<BCameraActivity> controller;
    BCameraActivity cam;

    @Before
    public void setUp() throws Exception {
        Device.grantAll();
        ShadowPictureCamera.install();
        // Every test starts with a 64x48 solid red photo as the shot the camera delivers;
        // shootThreeCells replaces it before each capture.
        ShadowPictureCamera.setPictureFile(Device.photo("DCIM", "seen.jpg", 64, 48, Color.RED));
    }

    // Home -> the camera button -> the camera screen the main screen starts
    void open(int button) {
        BMainActivity main = Robolectric.buildActivity(BMainActivity.class).setup().get();
        main.findViewById(button).performClick();
        // The camera screen is built from the intent the main screen actually started, so the
        // extras set by the clicked button reach it.
        controller = Robolectric.buildActivity(BCameraActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        cam = controller.get();
        // 400 ms of looper time lets the startup work posted by the camera screen run before a
        // test looks at its views.
        wait(400);
    }

    static void wait(int ms) {
        // idleFor moves the main looper clock forward and runs every task due by then, so delayed
        // runnables and animations fire in a fixed order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void click(int id) {
        cam.findViewById(id).performClick();
        // 200 ms after each click lets panel animations and posted updates finish before the next
        // assertion.
        wait(200);
    }

    String text(int id) {
        return ((TextView) cam.findViewById(id)).getText().toString();
    }

    int background(View view) {
        // This throws ClassCastException if the background is anything but a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    void swipe(float dx) {
        View root = cam.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // Down at (100, 300), a move halfway, and an up at 100 + dx, 20 ms apart. With dx = 200
        // the finger goes 100 -> 200 -> 300, a swipe to the right; a negative dx swipes left.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100 + dx / 2, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100 + dx, 300, 0));
        wait(50);
    }

    // takes the picture and waits for the save to be reported
    void capture() throws Exception {
        cam.findViewById(R.id.btn_capture).performClick();
        // The capture button becomes clickable again once the save is done, so the helper waits on
        // that condition rather than a fixed delay.
        Device.waitFor(() -> cam.findViewById(R.id.btn_capture).isClickable());
    }

    @Test
    public void previewSizedPerRatioButton() {
        open(R.id.btnStart);
        Point screen = new Point();
        cam.getWindowManager().getDefaultDisplay().getSize(screen);
        View preview = cam.findViewById(R.id.camera_view);
        // In the full ratio the preview is the display height minus 150 px.
        assertEquals(screen.y - 150, preview.getHeight());
        click(R.id.btn_ratio);
        click(R.id.ratio_square);
        assertEquals(screen.x, preview.getWidth());
        assertEquals(screen.x, preview.getHeight());
        click(R.id.ratio_three_four);
        // Integer division runs first: a height of 640 gives 640 / 4 = 160, times 3 = 480.
        assertEquals(screen.y / 4 * 3, preview.getHeight());
        click(R.id.ratio_full);
        assertEquals(screen.y - 150, preview.getHeight());
    }

    @Test
    public void tapOrSwipeChangesFilterAndShowsItsName() {
        open(R.id.btnStart);
        click(R.id.btn_ratio);
        click(R.id.btn_effects);
        RecyclerView list = (RecyclerView) cam.findViewById(R.id.filter_list);
        // The first list item is named None, yet the title already reads Warm, so the screen does
        // not open on the first list entry.
        assertEquals("None", ((TextView) list.getChildAt(0).findViewById(R.id.filter_name)).getText().toString());
        assertEquals("Warm", text(R.id.filter_title));
        // Child 4, the fifth item, is the filter whose title is B&W.
        list.getChildAt(4).performClick();
        assertEquals("B&W", text(R.id.filter_title));
        // The title animates in and, after 3000 ms of looper time, is gone.
        assertNotNull(cam.findViewById(R.id.filter_title).getAnimation());
        wait(3000);
        assertEquals(View.GONE, cam.findViewById(R.id.filter_title).getVisibility());
        // The private camera field of the preview view is read so the Robolectric camera shadow
        // can confirm that the swipes asked for autofocus.
        Camera camera = ReflectionHelpers.getField(cam.findViewById(R.id.camera_view), "camera");
        // Five right swipes starting from B&W end on Fade. Each left swipe then steps back, first
        // to None and then to Warm, as the checks show.
        for (int i = 0; i < 5; i++) swipe(200);
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        assertEquals("Fade", text(R.id.filter_title));
        swipe(-200);
        assertEquals("None", text(R.id.filter_title));
        swipe(-200);
        assertEquals("Warm", text(R.id.filter_title));
    }

    @Test
    public void singleShotSavesFilteredJpegAndScansIt() throws Exception {
        open(R.id.btnStart);
        ((RecyclerView) cam.findViewById(R.id.filter_list)).getChildAt(4).performClick();
        capture();
        File saved = cam.outputFile;
        // The photo is saved in a BeautPlusCamera folder directly under external storage.
        assertEquals(new File(android.os.Environment.getExternalStorageDirectory(), "BeautPlusCamera"), saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(64, picture.getWidth());
        int pixel = picture.getPixel(32, 24);
        // The B&W filter turns the red photo grey. Red and green must be within 8 of each other
        // and red must be below 200, and an unfiltered (255, 0, 0) pixel fails both tests.
        assertTrue(Math.abs(Color.red(pixel) - Color.green(pixel)) < 8 && Color.red(pixel) < 200);
        // The first broadcast must be the media scanner request for exactly the saved path.
        Intent scan = shadowOf(cam.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getPath(), scan.getData().getPath());
        assertEquals(View.VISIBLE, cam.findViewById(R.id.saved_text).getVisibility());
    }

    @Test
    public void captureWithoutStorageAsksFirstAndACancelledAskTakesNothing() throws Exception {
        open(R.id.btnStart);
        shadowOf(cam.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cam.findViewById(R.id.btn_capture).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(cam).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // An empty result array is how a cancelled permission request arrives, so after 500 ms no
        // file may have been created.
        cam.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[0]);
        wait(500);
        assertNull(cam.outputFile);
        Device.grantAll();
        // Granting the permission and delivering the request again lets the capture that was held
        // back run to a saved file.
        cam.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Device.waitFor(() -> cam.outputFile != null && cam.findViewById(R.id.btn_capture).isClickable());
        assertTrue(cam.outputFile.exists());
    }

    @Test
    public void timerCountsDownThenTakesPicture() throws Exception {
        open(R.id.btnStart);
        ((SeekBar) cam.findViewById(R.id.timer_seek)).setProgress(3);
        assertEquals("3 s", text(R.id.timer_label));
        cam.findViewById(R.id.btn_capture).performClick();
        // Each round idles 1 ms to reach the next tick and then 999 ms more, so each digit lasts
        // 1000 ms. The file is checked to be absent during all three seconds.
        for (String second : new String[]{"3", "2", "1"}) {
            wait(1);
            assertEquals(second, text(R.id.countdown_text));
            assertEquals(View.VISIBLE, cam.findViewById(R.id.countdown_text).getVisibility());
            assertEquals(null, cam.outputFile);
            wait(999);
        }
        Device.waitFor(() -> cam.findViewById(R.id.btn_capture).isClickable());
        assertTrue(cam.outputFile.exists());
        assertEquals(View.VISIBLE, cam.findViewById(R.id.saved_text).getVisibility());
    }

    // mode 4: three cells side by side, shot in red, green and blue
    Intent shootThreeCells() throws Exception {
        open(R.id.btnStart);
        click(R.id.btn_mode);
        // mode_4 splits the frame into three cells side by side, which are filled one shot at a
        // time.
        click(R.id.mode_4);
        View[] cells = {cam.findViewById(R.id.cell_4_1), cam.findViewById(R.id.cell_4_2), cam.findViewById(R.id.cell_4_3)};
        int marked = cam.getResources().getColor(R.color.colorTextHighlight);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            // Before each shot, the current cell is highlighted and the next is not, which proves
            // the highlight moves one cell per capture.
            assertEquals(marked, background(cells[i]));
            if (i < 2) assertFalse(marked == background(cells[i + 1]));
            // Each shot gets its own colour, so the collage can later be checked third by third.
            ShadowPictureCamera.setPictureFile(Device.photo("DCIM", "shot" + i + ".jpg", 60, 80, colors[i]));
            capture();
        }
        wait(300);
        // After the third capture, the camera screen starts the collage screen, and that intent is
        // returned for the tests to use.
        return shadowOf(cam).getNextStartedActivity();
    }

    @Test
    public void collageShotsOpenResultWhoseApplyOpensEditor() throws Exception {
        Intent result = shootThreeCells();
        // The camera screen is paused and stopped, as it would be while the collage screen covers
        // it.
        controller.pause().stop();
        assertEquals(BCollagelayout.class.getName(), result.getAction());
        // clickcheck carries the mode number, 4, and path carries one file per cell.
        assertEquals(4, result.getIntExtra("clickcheck", 0));
        assertEquals(3, result.getStringArrayExtra("path").length);
        BSubActivity sub = Robolectric.buildActivity(BSubActivity.class, result).setup().get();
        wait(100);
        shadowOf(sub).clickMenuItem(R.id.action_apply);
        Intent editor = shadowOf(sub).getNextStartedActivity();
        assertEquals(BProEdit.class.getName(), editor.getAction());
        assertTrue(editor.getBooleanExtra("Camera", false) && editor.getBooleanExtra("Fromlayout", false));
        Bitmap collage = BitmapFactory.decodeFile(editor.getStringArrayListExtra("selected_images").get(0));
        // The pixels are taken at the middle height and at the centres of the three thirds: w/6,
        // w/2 and 5w/6, so for w = 300 that is x = 50, 150 and 250.
        int w = collage.getWidth(), y = collage.getHeight() / 2;
        int left = collage.getPixel(w / 6, y), middle = collage.getPixel(w / 2, y), right = collage.getPixel(w * 5 / 6, y);
        assertTrue(Color.red(left) > 150 && Color.green(middle) > 150 && Color.blue(right) > 150);
        assertTrue(Color.green(left) < 100 && Color.red(middle) < 100 && Color.red(right) < 100);
        assertTrue(sub.isFinishing());
        // Backing out of the editor and then bringing the camera screen back makes the camera
        // screen finish.
        Robolectric.buildActivity(BSubActivity.class, editor).setup().get().onBackPressed();
        controller.restart().resume();
        assertTrue(cam.isFinishing());
    }

    @Test
    public void collageBackRestartsLayout() throws Exception {
        Intent result = shootThreeCells();
        BSubActivity sub = Robolectric.buildActivity(BSubActivity.class, result).setup().get();
        controller.pause().stop();
        // Backing out of the collage screen instead restarts the layout: cell 1 is highlighted
        // again, and one capture moves the highlight to cell 2.
        sub.onBackPressed();
        assertTrue(sub.isFinishing());
        controller.restart().resume();
        int marked = cam.getResources().getColor(R.color.colorTextHighlight);
        assertEquals(marked, background(cam.findViewById(R.id.cell_4_1)));
        assertFalse(marked == background(cam.findViewById(R.id.cell_4_2)));
        assertFalse(marked == background(cam.findViewById(R.id.cell_4_3)));
        capture();
        assertEquals(marked, background(cam.findViewById(R.id.cell_4_2)));
    }

    @Test
    public void optionSwitchesCameraAndRecordStartsStops() {
        // Starting from this button opens camera 0, and the switch button opens camera 1. A facing
        // button is shown that the plain start does not get.
        open(R.id.btnBlur_focus);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        click(R.id.btn_switch_camera);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(cam.findViewById(R.id.btn_facing).isShown());
        click(R.id.btn_facing);
        click(R.id.btn_capture);
        // The recorder is read from the preview view's private field. The first capture click
        // starts recording into the app's folder, and the second releases the recorder.
        MediaRecorder recorder = ReflectionHelpers.getField(cam.findViewById(R.id.camera_view), "recorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        assertTrue(shadowOf(recorder).getOutputPath().contains("BeautPlusCamera"));
        click(R.id.btn_capture);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    public void backClosesOpenPanelThenScreen() {
        open(R.id.btnStart);
        click(R.id.btn_ratio);
        View panel = cam.findViewById(R.id.ratio_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The first back press only hides the open ratio panel; only the second finishes the
        // screen.
        cam.onBackPressed();
        wait(200);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertFalse(cam.isFinishing());
        cam.onBackPressed();
        assertTrue(cam.isFinishing());
    }
}
