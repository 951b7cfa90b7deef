package brivador.beautyplus.beautypluscamera.ui;

import android.graphics.Bitmap;

import brivador.beautyplus.beautypluscamera.utility.BICallBack;

class BProEdit$MyonFilterChangeListener$1 implements BICallBack {
    private final int position;
    final BProEdit$MyonFilterChangeListener listener;

    BProEdit$MyonFilterChangeListener$1(BProEdit$MyonFilterChangeListener myonFilterChangeListener, int i) {
        this.listener = myonFilterChangeListener;
        this.position = i;
    }

    @Override
    public void onResult(Object object) {
        // Stored off the UI thread and read later by the runnable on the UI thread.
        this.listener.edit.previousBitmap = (Bitmap) object;
        this.listener.edit.getActivity().runOnUiThread(new BProEdit$MyonFilterChangeListener$1$MyRunnable(this, this.position));
    }
}
