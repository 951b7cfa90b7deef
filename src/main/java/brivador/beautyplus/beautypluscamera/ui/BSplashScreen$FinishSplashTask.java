/*
 * Timer task that moves from the timer thread to the UI thread before running the splash finish
 * step.
 */
package brivador.beautyplus.beautypluscamera.ui;

import java.util.TimerTask;

class BSplashScreen$FinishSplashTask extends TimerTask {
    final BSplashScreen screen;

    BSplashScreen$FinishSplashTask(BSplashScreen splashScreen) {
        this.screen = splashScreen;
    }

    @Override
    public void run() {
        this.screen.runOnUiThread(new BSplashScreen$FinishSplashTask$FinishSplash(this));
    }
}
