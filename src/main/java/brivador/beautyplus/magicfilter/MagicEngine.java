/*
 * Routes filter, beauty-level and camera commands to whichever of its two views it was built with;
 * the other field stays null. Each build through Builder makes the new engine the static instance,
 * and release clears that instance, so getInstance returns null until the next build. The filter
 * type is stored in BMagicFilterFactory, so setFilter affects every view that renders after the
 * call.
 */
package brivador.beautyplus.magicfilter;

import java.io.File;

import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterFactory;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterType;
import brivador.beautyplus.magicfilter.helper.BSavePictureTask$OnPictureSaveListener;
import brivador.beautyplus.magicfilter.widget.MagicCameraView;
import brivador.beautyplus.magicfilter.widget.MagicImageView;

/**
 * Drives the filter code for one view: the editor's or frame filter's image view, or the camera
 * view. The engine built last is the instance.
 */
public class MagicEngine {
    private static MagicEngine magicEngine;
    private MagicImageView imageView;
    private MagicCameraView cameraView;

    private MagicEngine(MagicImageView imageView, MagicCameraView cameraView) {
        this.imageView = imageView;
        this.cameraView = cameraView;
        magicEngine = this;
    }

    public static MagicEngine getInstance() {
        return magicEngine;
    }

    public void setFilter(BMagicFilterType type) {
        BMagicFilterFactory.setFilterType(type);
        refresh();
    }

    public void setBeautyLevel(int level) {
        // When there is no image view the camera view is used, so the engine must hold one of the
        // two.
        if (imageView != null)
            imageView.beautyLevel = level;
        else
            cameraView.beautyLevel = level;
        refresh();
    }

    // renders the image view again; the camera view filters each new frame itself
    public void refresh() {
        // A camera engine does nothing here, as its view filters each new preview frame anyway.
        if (imageView != null)
            imageView.render();
    }

    public void release() {
        if (imageView != null)
            imageView.release();
        else
            cameraView.release();
        // Clears the shared instance, whichever engine is held there now.
        magicEngine = null;
    }

    /**
     * This method and the ones below use only the camera view, so they need an engine built from
     * one.
     */
    public void savePicture(File file, BSavePictureTask$OnPictureSaveListener listener) {
        cameraView.savePicture(file, listener);
    }

    public void focus() {
        cameraView.focus();
    }

    public void toggleOption() {
        cameraView.switchCamera();
    }

    public void startRecord() {
        cameraView.startRecord();
    }

    public void stopRecord() {
        cameraView.stopRecord();
    }

    public static class Builder {
        public MagicEngine build(MagicImageView view) {
            return new MagicEngine(view, null);
        }

        public MagicEngine build(MagicCameraView view) {
            return new MagicEngine(null, view);
        }
    }
}
