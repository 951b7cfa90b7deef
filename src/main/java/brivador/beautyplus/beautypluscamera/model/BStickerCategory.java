package brivador.beautyplus.beautypluscamera.model;

import java.util.ArrayList;

/**
 * The sticker asset paths ("folder/name") of one assets folder.
 */
public class BStickerCategory {
    /**
     * Strings of the form "folder/name", relative to the assets root.
     */
    public ArrayList stickers = new ArrayList();
}
