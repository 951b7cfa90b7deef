/*
 * Runs as a Robolectric test that opens the splash screen, waits for it to start the next activity
 * and then builds that activity from the same intent. Permissions, the media provider and the
 * camera shadow are set up before any activity exists, so the first screens already see them. The
 * decor view of the screen that is reached is drawn into a bitmap and saved as a PNG.
 */
package brivador.beautyplus.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import brivador.beautyplus.beautypluscamera.ui.BSplashScreen;
import brivador.beautyplus.host.MediaProvider;
import brivador.beautyplus.host.ShadowPictureCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from its launcher under Robolectric, as a device would: the user's permissions,
 * the device's media store and camera, the 3 s splash timer. Prints the screen reached and writes
 * its picture to target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        MediaProvider.register();
        ShadowPictureCamera.install();

        Activity splash = Robolectric.buildActivity(BSplashScreen.class).setup().get();
        // Sleeps for longer than the splash delay, then idles the main looper so that the start it
        // posted can run.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        // Needs the splash to have started an activity, since the next line reads this intent's
        // component.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Loads the class named in the intent and builds it with that same intent, so it gets the
        // splash screen's extras.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Reached " + screen.getClass().getSimpleName());

        View root = screen.getWindow().getDecorView();
        // After setup the decor view must have a non-zero size, because createBitmap rejects zero.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screens/home.png");
        // Creates target/screens if it is missing, and the try block closes the stream after the
        // write.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getPath());
    }
}
