package brivador.beautyplus.beautypluscamera.ui;

class BSplashScreen$MyTimerTask$MyRunnable implements Runnable {
    final BSplashScreen$MyTimerTask task;

    BSplashScreen$MyTimerTask$MyRunnable(BSplashScreen$MyTimerTask timerTask) {
        this.task = timerTask;
    }

    @Override
    public void run() {
        this.task.screen.finishSplash();
    }
}
