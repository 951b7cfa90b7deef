/*
 * Shows a filter result: previousBitmap, already set by FilteredBitmapCallback, becomes the
 * preview, then the filter position is stored as filterIndex and that filter's name is shown.
 */
package brivador.beautyplus.beautypluscamera.ui;

class BProEdit$FilterChangeListener$FilteredBitmapCallback$ShowFilteredBitmap implements Runnable {
    /**
     * Index of the filter whose result this shows, copied from the callback.
     */
    private final int position;
    final BProEdit$FilterChangeListener$FilteredBitmapCallback parent;

    BProEdit$FilterChangeListener$FilteredBitmapCallback$ShowFilteredBitmap(BProEdit$FilterChangeListener$FilteredBitmapCallback parent, int i) {
        this.parent = parent;
        this.position = i;
    }

    @Override
    public void run() {
        // The result must be shown before filterIndex is updated and the filter item is
        // selected.
        this.parent.listener.edit.setPreviewBitmap(this.parent.listener.edit.previousBitmap);
        this.parent.listener.edit.filterIndex = this.position;
        this.parent.listener.edit.showFilterName(this.parent.listener.edit.filterIndex);
    }
}
