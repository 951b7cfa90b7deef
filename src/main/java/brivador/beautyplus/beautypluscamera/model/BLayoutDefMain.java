package brivador.beautyplus.beautypluscamera.model;

import java.util.ArrayList;

/**
 * What BSaveSerializableFile loads for one photo count: layout categories and sticker categories.
 */
public class BLayoutDefMain {
    /**
     * Raw lists: layouts holds BLayoutDefinitionCategory, stickerCategories holds
     * BStickerCategory.
     */
    public ArrayList layouts = new ArrayList();
    public ArrayList stickerCategories = new ArrayList();
}
