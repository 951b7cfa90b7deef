package brivador.beautyplus.beautypluscamera.ui;

class BProEdit$MyonFilterChangeListener$1$MyRunnable implements Runnable {
    private final int position;
    final BProEdit$MyonFilterChangeListener$1 parent;

    BProEdit$MyonFilterChangeListener$1$MyRunnable(BProEdit$MyonFilterChangeListener$1 my1, int i) {
        this.parent = my1;
        this.position = i;
    }

    @Override
    public void run() {
        // The result must be shown before filterIndex is updated and the filter item is
        // selected.
        BProEdit.access$2200(this.parent.listener.edit, this.parent.listener.edit.previousBitmap);
        this.parent.listener.edit.filterIndex = this.position;
        BProEdit.access$1700(this.parent.listener.edit, this.parent.listener.edit.filterIndex);
    }
}
