/*
 * Handles a click on one sticker in the open category list. It builds a path from the category
 * number and the sticker's name and hands it to the fragment to add.
 */
package brivador.beautyplus.beautypluscamera.ui;

import brivador.beautyplus.beautypluscamera.adapter.BCategoryListAdapter$ItemHolder;
import brivador.beautyplus.beautypluscamera.adapter.BCategoryListAdapter$OnItemClickListener;

import java.util.ArrayList;

class BProEdit$StickerCategoryClickListener$StickerClickListener implements BCategoryListAdapter$OnItemClickListener {
    final BProEdit$StickerCategoryClickListener parent;

    BProEdit$StickerCategoryClickListener$StickerClickListener(BProEdit$StickerCategoryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(BCategoryListAdapter$ItemHolder view, int position) {
        // tempIndex is set before the path is built, because the path reads it back.
        this.parent.edit.tempIndex = position;
        // The path is the one-based category number, a slash, then the name at tempIndex in that
        // category's folder list. For example, lastIndex 2 and the name star.png give 3/star.png.
        this.parent.edit.addStickerFromAsset((this.parent.edit.lastIndex + 1) + "/" + ((String) ((ArrayList) BMainActivity.folderLists.get(this.parent.edit.lastIndex)).get(this.parent.edit.tempIndex)));
    }
}
