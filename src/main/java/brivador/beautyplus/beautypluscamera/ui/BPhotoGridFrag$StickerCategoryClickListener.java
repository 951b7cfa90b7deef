/*
 * Handles a tap on a sticker category by storing its index on the fragment, showing the sticker
 * list and rvFrames while hiding the category list, then filling rvFrames with a new adapter over
 * that category's entries.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.view.View;

import brivador.beautyplus.beautypluscamera.adapter.BCategoryAdapter$ItemHolder;
import brivador.beautyplus.beautypluscamera.adapter.BCategoryAdapter$OnItemClickListener;
import brivador.beautyplus.beautypluscamera.adapter.BCategoryListAdapter;

import java.util.ArrayList;

class BPhotoGridFrag$StickerCategoryClickListener implements BCategoryAdapter$OnItemClickListener {
    final BaseCollageFragment frag;

    BPhotoGridFrag$StickerCategoryClickListener(final BaseCollageFragment frag) {
        this.frag = frag;
    }

    @Override
    public void onItemClick(BCategoryAdapter$ItemHolder ih, int position) {
        // Set first, because the adapter built below and the nested StickerClickListener both read
        // currentIndex.
        this.frag.currentIndex = position;
        this.frag.liststicker.setVisibility(View.VISIBLE);
        this.frag.rvFrames.setVisibility(View.VISIBLE);
        this.frag.rvFramesCategory.setVisibility(View.GONE);
        // The last argument is the one-based category number as text; position 0 gives "1".
        BCategoryListAdapter categoryListAdapter = new BCategoryListAdapter(this.frag.getHostContext(), (ArrayList) BMainActivity.folderLists.get(this.frag.currentIndex), this.frag.currentIndex + 1 + "");
        categoryListAdapter.setOnItemClickListener(new BPhotoGridFrag$StickerCategoryClickListener$StickerClickListener(this));
        this.frag.rvFrames.setAdapter(categoryListAdapter);
    }
}
