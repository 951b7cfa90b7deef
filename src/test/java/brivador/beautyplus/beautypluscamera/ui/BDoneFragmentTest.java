/*
 * Robolectric tests for the done screen shown after the editor's apply has saved a photo. done()
 * clears FileProvider's static root cache, then reuses the editor test's open and menu helpers to
 * reach that screen. The share test first checks that a share button with its target package
 * missing shows an install message. It then installs seven packages one at a time and checks that
 * each button sends the saved file to its own package through a content URI. The other test covers
 * the chooser share and the three ways back to the main screen.
 */
package brivador.beautyplus.beautypluscamera.ui;

import static brivador.beautyplus.beautypluscamera.ui.BProEditTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.utility.BImageUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BDoneFragmentTest {
    /** The editor's apply with no panel open saves the photo and opens the done screen. */
    static BMainActivity done() throws Exception {
        // FileProvider keeps the storage root of the test that shared first; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map) roots.get(null)).clear();
        BMainActivity main = BProEditTest.open();
        BProEditTest.menu(main, R.id.action_apply);
        return main;
    }

    static Intent next(BMainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void shareButtonsSendToTheInstalledAppOrAskToInstallIt() throws Exception {
        BMainActivity main = done();
        // The expected URI is the provider authority, the external path and the only file in the
        // image directory, so exactly one saved photo is assumed.
        String uri = "content://brivador.beautyplus.beautypluscamera.fileProvider/external/BeautPlusCamera/"
                + BImageUtility.getInstance().getImageDirectory().list()[0];
        click(main, R.id.btn_sticker);
        assertTrue(main.findViewById(R.id.fl_sticker).isShown());
        // With nothing installed, the seventh button starts nothing and shows a snackbar with the
        // install message instead.
        click(main, R.id.sticker_7);
        assertNull(next(main));
        TextView message = (TextView) main.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(main.getString(R.string.install_whatsapp), message.getText().toString());
        String[] apps = {"com.facebook.katana", "com.twitter.android", "com.google.android.apps.fireball",
                "com.facebook.orca", "com.instagram.android", "com.google.android.gm", "com.whatsapp"};
        int[] buttons = {R.id.sticker_1, R.id.sticker_2, R.id.sticker_3, R.id.sticker_4, R.id.sticker_5,
                R.id.sticker_6, R.id.sticker_7};
        // Each round installs one package and clicks its button. The send intent must name that
        // package and carry the shared URI as its stream.
        for (int i = 0; i < apps.length; i++) {
            PackageInfo app = new PackageInfo();
            app.packageName = apps[i];
            shadowOf(main.getPackageManager()).installPackage(app);
            click(main, buttons[i]);
            Intent send = next(main);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(apps[i], send.getPackage());
            assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        }
        click(main, R.id.btn_sticker);
        assertFalse(main.findViewById(R.id.fl_sticker).isShown());
    }

    @Test
    public void moreOpensChooserAndBackReturnsHome() throws Exception {
        BMainActivity main = done();
        click(main, R.id.sticker_8);
        // The eighth button starts a chooser that wraps a send intent with no package set.
        Intent send = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNull(send.getPackage());
        BProEditTest.assertArrowShows(main.findViewById(R.id.btn_back_done));
        click(main, R.id.btn_back_done);
        click(main, R.id.sticker_2_1);
        main.onBackPressed();
        // Each of the three steps above (back button, the sticker_2_1 button, back press) starts
        // the main screen once.
        for (int i = 0; i < 3; i++) {
            assertEquals(BMainActivity.class.getName(), next(main).getComponent().getClassName());
        }
    }
}
