/*
 * Receives the saved picture's path, or null when saving failed.
 */
package brivador.beautyplus.magicfilter.helper;

public interface BSavePictureTask$OnPictureSaveListener {
    void onPictureSaved(String path);
}
