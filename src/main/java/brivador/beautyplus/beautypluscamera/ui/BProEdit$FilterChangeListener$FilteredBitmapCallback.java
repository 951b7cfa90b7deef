/*
 * Receives a filtered bitmap, stores it as the editor's previousBitmap and posts
 * ShowFilteredBitmap to the UI thread with the same filter position, since the preview views may
 * only be changed there.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.graphics.Bitmap;

import brivador.beautyplus.beautypluscamera.utility.BICallBack;

class BProEdit$FilterChangeListener$FilteredBitmapCallback implements BICallBack {
    private final int position;
    final BProEdit$FilterChangeListener listener;

    BProEdit$FilterChangeListener$FilteredBitmapCallback(BProEdit$FilterChangeListener listener, int i) {
        this.listener = listener;
        this.position = i;
    }

    @Override
    public void onResult(Object object) {
        // Stored before posting so the posted runnable reads this result.
        this.listener.edit.previousBitmap = (Bitmap) object;
        this.listener.edit.getActivity().runOnUiThread(new BProEdit$FilterChangeListener$FilteredBitmapCallback$ShowFilteredBitmap(this, this.position));
    }
}
