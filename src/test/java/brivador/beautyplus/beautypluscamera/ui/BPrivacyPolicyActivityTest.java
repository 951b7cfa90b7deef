/*
 * Robolectric tests of the privacy-policy screen. With the default network, the screen loads the
 * remote page, shows no toast, draws its back arrow and finishes when that arrow is clicked. With
 * no active network, it loads the bundled asset page and shows a connect-to-internet toast.
 */
package brivador.beautyplus.beautypluscamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import brivador.beautyplus.beautypluscamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BPrivacyPolicyActivityTest {

    private static BPrivacyPolicyActivity open() {
        // setup() runs the activity through create, start and resume, so the page load chosen in
        // those callbacks has already happened when a test reads the WebView's last loaded URL.
        return Robolectric.buildActivity(BPrivacyPolicyActivity.class).setup().get();
    }

    @Test
    public void onlineLoadsThePageAndBackCloses() {
        BPrivacyPolicyActivity activity = open();
        assertEquals("http://privacy.example/2018/01/privacy-policy.html",
                shadowOf((WebView) activity.findViewById(R.id.privacy_webview)).getLastLoadedUrl());
        assertNull(ShadowToast.getLatestToast());
        // Reuses the pixel check from BProEditTest: the arrow's centre must differ clearly from
        // its top-left corner in a render of the whole screen.
        BProEditTest.assertArrowShows(activity.findViewById(R.id.btn_privacy_back));
        activity.findViewById(R.id.btn_privacy_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineLoadsTheBundledPageAndSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared before the activity is built because the online or offline
        // choice is made during setup, so changing it afterwards would not affect the checked
        // load.
        shadowOf(cm).setActiveNetworkInfo(null);
        BPrivacyPolicyActivity activity = open();
        assertEquals("file:///android_asset/Privacypolicy.html",
                shadowOf((WebView) activity.findViewById(R.id.privacy_webview)).getLastLoadedUrl());
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
    }
}
