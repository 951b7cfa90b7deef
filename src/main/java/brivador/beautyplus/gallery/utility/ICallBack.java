package brivador.beautyplus.gallery.utility;

/**
 * Hands the tapped item (an image or an album) from an adapter to the picker screen.
 */
public interface ICallBack {
    /**
     * object is whatever the adapter passes; each implementation casts it to the type it expects.
     */
    void onCallBack(Object object);
}
