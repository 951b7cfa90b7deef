package brivador.beautyplus.magicfilter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import brivador.beautyplus.beautypluscamera.utility.BICallBack;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterFactory;

/**
 * Image view of the editor and the frame filter. It holds the source bitmap and shows the result:
 * the current filter and the beauty level applied to the source, which is never changed. A new
 * source starts with no beauty level: a level counts only for the source it was set on.
 */
public class MagicImageView extends ImageView implements Runnable {
    private Bitmap source;
    private Bitmap result;
    public int beautyLevel;

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        beautyLevel = 0;
        // Shows the new source at once with the current filter.
        render();
    }

    /**
     * Renders the result on the calling thread (the engine may call it from a worker thread) and
     * shows it on the UI thread.
     */
    public synchronized void render() {
        if (source != null) {
            // Every render starts from the unchanged source, so levels never stack.
            result = BMagicFilterFactory.apply(source, BMagicFilterFactory.getCurrentFilterType(), beautyLevel);
            // post runs run() on the UI thread. Each queued run shows whatever result is newest at
            // that moment.
            post(this);
        }
    }

    @Override
    public void run() {
        // super skips this class's override, which would otherwise make the result the new source.
        super.setImageBitmap(getBitmap());
    }

    /**
     * Synchronized with render, so readers get a whole result. Null before the first render and
     * after release.
     */
    public synchronized Bitmap getBitmap() {
        return result;
    }

    public void requestBitmap(BICallBack callBack) {
        // Calls back at once, on the calling thread, with the current result.
        callBack.onResult(getBitmap());
    }

    public void reset() {
        // Only resets the level; nothing is rendered again until render is called.
        beautyLevel = 0;
    }

    public synchronized void release() {
        source = null;
        result = null;
        // Clears the shown image as well as both bitmaps.
        setImageDrawable(null);
    }
}
