/*
 * Robolectric tests of app start-up: the splash screen's timed hand-off to the main screen, the
 * home screen's buttons and the intents they start, and the runtime-permission flow. In that flow
 * the camera permission (code 102) is requested, then storage (code 101), and the pending action
 * is replayed once everything is granted.
 */
package brivador.beautyplus.beautypluscamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import brivador.beautyplus.Device;
import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.magic.ui.BCameraActivity;
import brivador.beautyplus.gallery.ui.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainScreenAfterThreeSecondsShownAndWaitsWhilePaused() throws Exception {
        BSplashScreen splash = Robolectric.buildActivity(BSplashScreen.class).setup().get();
        // A second splash is paused right after setup; it must start nothing while paused and only
        // proceed to the main screen after resume.
        ActivityController<BSplashScreen> paused = Robolectric.buildActivity(BSplashScreen.class).setup().pause();
        Device.waitFor(splash::isFinishing);
        assertEquals(BMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(paused.get()).getNextStartedActivity());
        paused.resume();
        Device.waitFor(paused.get()::isFinishing);
        assertEquals(BMainActivity.class.getName(), shadowOf(paused.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsItsButtonsAndBannerWithoutActionBar() {
        BMainActivity main = Robolectric.buildActivity(BMainActivity.class).setup().get();
        assertFalse(main.getSupportActionBar().isShowing());
        for (int id : new int[]{R.id.btnStart, R.id.btnBlur_focus, R.id.btnEdit, R.id.btnCollage, R.id.btnGallery, R.id.btnPrivacyPolicy, R.id.adView}) {
            assertTrue(main.findViewById(id).isShown());
        }
    }

    private static Intent click(BMainActivity main, int id) {
        main.findViewById(id).performClick();
        Device.idle();
        // Returns the intent the click started and takes it off the shadow's queue, so the next
        // call sees the next one.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        Device.grantAll();
        BMainActivity main = Robolectric.buildActivity(BMainActivity.class).setup().get();
        Intent camera = click(main, R.id.btnStart);
        assertEquals(BCameraActivity.class.getName(), camera.getComponent().getClassName());
        // The two defaults are chosen opposite to the expected values, so each check fails if
        // cameraback is missing: false for Start, true for Blur focus.
        assertFalse(camera.getBooleanExtra("cameraback", true));
        assertTrue(click(main, R.id.btnBlur_focus).getBooleanExtra("cameraback", false));
        Intent edit = click(main, R.id.btnEdit);
        assertEquals(GalleryActivity.class.getName(), edit.getComponent().getClassName());
        // Edit allows one picked image and Collage up to nine.
        assertEquals(1, edit.getIntExtra("max_select_images", 0));
        assertEquals(9, click(main, R.id.btnCollage).getIntExtra("max_select_images", 0));
        assertEquals(BSave_Images_ShowActivity.class.getName(), click(main, R.id.btnGallery).getComponent().getClassName());
        assertEquals(BPrivacyPolicyActivity.class.getName(), click(main, R.id.btnPrivacyPolicy).getComponent().getClassName());
    }

    @Test
    public void missingPermissionIsAskedForAndGrantingItReplaysTheAction() {
        BMainActivity main = Robolectric.buildActivity(BMainActivity.class).setup().get();
        // With no grants, the camera click yields a permission-request intent, and CAMERA is asked
        // for with code 102.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, click(main, R.id.btnStart).getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Granting CAMERA moves straight on to the next request, made with code 101.
        assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);

        Device.grantAll();
        // Earlier started intents are cleared so the check sees only what the code 101 grant
        // starts: the camera screen, which is the replayed action.
        shadowOf(main).clearNextStartedActivities();
        main.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(BCameraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a grant that reaches a main screen built again after the process was killed starts nothing
        BMainActivity.pendingAction = null;
        main = Robolectric.buildActivity(BMainActivity.class).setup().get();
        main.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
