/*
 * Handles a tap on one sticker inside an opened category by recording the tapped position and
 * asking the fragment to add the sticker at a relative path.
 */
package brivador.beautyplus.beautypluscamera.ui;

import brivador.beautyplus.beautypluscamera.adapter.BCategoryListAdapter$ItemHolder;
import brivador.beautyplus.beautypluscamera.adapter.BCategoryListAdapter$OnItemClickListener;

import java.util.ArrayList;

class BPhotoGridFrag$StickerCategoryClickListener$StickerClickListener implements BCategoryListAdapter$OnItemClickListener {
    final BPhotoGridFrag$StickerCategoryClickListener listener;
    BPhotoGridFrag$StickerCategoryClickListener$StickerClickListener(final BPhotoGridFrag$StickerCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(BCategoryListAdapter$ItemHolder ih, int position) {
        this.listener.frag.selectedIndex = position;
        // The path joins the one-based category number with the entry at selectedIndex in
        // folderLists[currentIndex]; for example, currentIndex 2 and entry "a.png" give "3/a.png".
        this.listener.frag.addSticker((this.listener.frag.currentIndex + 1) + "/" +
                (String) ((ArrayList) BMainActivity.folderLists.get(this.listener.frag.currentIndex)).get(this.listener.frag.selectedIndex));
    }
}
