package brivador.beautyplus.beautypluscamera.ui;

class BProEdit$MyOnBubbleSeekBarChangeListener$1$MyRunnable implements Runnable {
    final BProEdit$MyOnBubbleSeekBarChangeListener$1 parent;

    BProEdit$MyOnBubbleSeekBarChangeListener$1$MyRunnable(BProEdit$MyOnBubbleSeekBarChangeListener$1 my1) {
        this.parent = my1;
    }

    @Override
    public void run() {
        // Runs on the UI thread, so it can swap the displayed image after the beauty level was
        // applied off the UI thread.
        BProEdit.access$2200(this.parent.listener.edit, this.parent.listener.edit.magicImageView.getBitmap());
    }
}
