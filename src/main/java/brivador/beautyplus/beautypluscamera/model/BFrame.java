package brivador.beautyplus.beautypluscamera.model;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * One photo cell: its place in layout units, the photo path it shows (tag), the view that shows
 * it and the bitmap once loaded. Also the frame handed between screens.
 */
public class BFrame {
    /**
     * Position and size are in layout units; screens multiply them by their own scale to get
     * pixels.
     */
    public float posX;
    public float posY;
    public float width;
    public float height;
    /** A frame that shows a blurred backdrop of its photo instead of the photo itself. */
    public boolean enabled;
    public String label;

    public String tag;
    public ImageView imageView;
    public Bitmap bitmap;
    /** true once bitmap holds the edited result rather than a fresh decode of tag. */
    public boolean selected;
    /** Decode width and height for the photo. */
    public int index;
    public int category;
    /**
     * The pending decode for this frame; a new load cancels it first, so at most one runs per
     * frame.
     */
    public AsyncTask task;

    public BFrame(float posX, float posY, float width, float height, boolean enabled, String label) {
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.label = label;
    }

    /**
     * Copies every field but task; imageView and bitmap are shared with other, not duplicated.
     */
    public BFrame(BFrame other) {
        this(other.posX, other.posY, other.width, other.height, other.enabled, other.label);
        this.tag = other.tag;
        this.imageView = other.imageView;
        this.bitmap = other.bitmap;
        this.selected = other.selected;
        this.index = other.index;
        this.category = other.category;
    }

    public void bind(String tag, ImageView imageView) {
        this.tag = tag;
        this.imageView = imageView;
    }
}
