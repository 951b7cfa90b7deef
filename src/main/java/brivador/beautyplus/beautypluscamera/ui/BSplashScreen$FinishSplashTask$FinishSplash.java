/*
 * Calls finishSplash on the splash screen held by the given task, as a Runnable.
 */
package brivador.beautyplus.beautypluscamera.ui;

class BSplashScreen$FinishSplashTask$FinishSplash implements Runnable {
    final BSplashScreen$FinishSplashTask task;

    BSplashScreen$FinishSplashTask$FinishSplash(BSplashScreen$FinishSplashTask timerTask) {
        this.task = timerTask;
    }

    @Override
    public void run() {
        this.task.screen.finishSplash();
    }
}
