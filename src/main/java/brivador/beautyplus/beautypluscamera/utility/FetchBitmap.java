/*
 * AsyncTask that loads a bitmap off the UI thread for BImageUtility.loadBitmapAsync and hands it
 * to a BICallBack. doInBackground calls loadBitmap, which chooses a decode path from the requested
 * size. onPostExecute then passes the result, possibly null, to deliverBitmap on the UI thread.
 */
package brivador.beautyplus.beautypluscamera.utility;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class FetchBitmap extends AsyncTask<String, Void, Bitmap> {
    int width;
    int height;
    String path;
    private BICallBack callBack;

    final  BImageUtility imageUtility;
    FetchBitmap(BImageUtility bimageutility,BICallBack callback, String path, int width, int height) {
        super();
        imageUtility = bimageutility;
        this.callBack = callback;
        this.path = path;
        this.width = width;
        this.height = height;
    }
    @Override
    protected Bitmap doInBackground(String... urls) {
        // The varargs from execute are forwarded, but the path field set in the constructor is
        // what is loaded.
        return loadBitmap(urls);
    }

    protected Bitmap loadBitmap(String... urls){
        Bitmap bitmap;
        // A task cancelled before this point returns null without reading the file.
        if (isCancelled())
            bitmap = null;
        else {
            // A 0x0 request means full size: the image is decoded at full resolution and rotated
            // upright. Any other size decodes subsampled and, when both sides come out smaller
            // than requested, upscales with scaleToFit, as loadScaledBitmap does.
            if (width == 0 && height == 0) {
                bitmap = imageUtility.loadExifRotatedBitmap(path);
            } else {
                Bitmap tph,bitmap2;
                bitmap2 = imageUtility.loadBitmapWithExif(path, width,height);
                // loadBitmapWithExif can return null, which is delivered as it is.
                if (bitmap2 != null && (bitmap2.getHeight() < height)
                        && (bitmap2.getWidth() < width)) {
                    tph = imageUtility.scaleToFit(bitmap2,width,height);
                    if (tph != bitmap2)
                        bitmap2.recycle();
                    bitmap = tph;
                } else {
                    bitmap = bitmap2;
                }
            }
        }
        return bitmap;
    }
    @Override
    protected void onPostExecute(Bitmap result) {
        // Not called for a cancelled task, which gets onCancelled instead, so a cancelled load
        // never reaches the callback.
        deliverBitmap(result);
    }
    protected  void deliverBitmap(Bitmap result){
        // With no callback the loaded bitmap is dropped.
        if(callBack!=null){
            callBack.onResult(result);
        }
    }
}
