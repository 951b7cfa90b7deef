/*
 * Single-method callback; FetchBitmap passes its decoded Bitmap, or null, as the untyped result.
 */
package brivador.beautyplus.beautypluscamera.utility;

public interface BICallBack {
    public void onResult(Object callBackResult);
}
