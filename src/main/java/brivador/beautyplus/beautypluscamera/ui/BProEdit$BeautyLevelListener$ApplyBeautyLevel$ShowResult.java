/*
 * Shows the magic image view's current bitmap as the editor's preview, reaching the editor through
 * the beauty-level listener of the task that holds it.
 */
package brivador.beautyplus.beautypluscamera.ui;

class BProEdit$BeautyLevelListener$ApplyBeautyLevel$ShowResult implements Runnable {
    final BProEdit$BeautyLevelListener$ApplyBeautyLevel parent;

    BProEdit$BeautyLevelListener$ApplyBeautyLevel$ShowResult(BProEdit$BeautyLevelListener$ApplyBeautyLevel parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.listener.edit.setPreviewBitmap(this.parent.listener.edit.magicImageView.getBitmap());
    }
}
