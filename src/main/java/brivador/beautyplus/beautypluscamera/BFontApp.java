/*
 * Registers Calligraphy's default font path and font attribute once, when the process starts and
 * before any activity is created; the low-memory handler only passes through to the platform.
 */
package brivador.beautyplus.beautypluscamera;

import android.app.Application;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class BFontApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/ComicSansMS3.ttf")
                .setFontAttrId(2130772213)
                .build());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
