/*
 * Opens the sticker list for a clicked category. It records the category, swaps the category grid
 * for the list, and fills the list with an adapter over that category's entries; clicks on those
 * entries add stickers.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.view.View;
import brivador.beautyplus.beautypluscamera.adapter.BCategoryAdapter$ItemHolder;
import brivador.beautyplus.beautypluscamera.adapter.BCategoryAdapter$OnItemClickListener;
import brivador.beautyplus.beautypluscamera.adapter.BCategoryListAdapter;

import java.util.ArrayList;

class BProEdit$StickerCategoryClickListener implements BCategoryAdapter$OnItemClickListener {
    final BProEdit edit;

    BProEdit$StickerCategoryClickListener(BProEdit bProEdit) {
        this.edit = bProEdit;
    }

    @Override
    public void onItemClick(BCategoryAdapter$ItemHolder view, int position) {
        // lastIndex must be set first, because the adapter below and the later sticker clicks
        // both read it.
        this.edit.lastIndex = position;
        // The sticker list replaces the category grid.
        this.edit.liststicker.setVisibility(View.VISIBLE);
        this.edit.recyclerFilter.setVisibility(View.VISIBLE);
        this.edit.mRecyclerView.setVisibility(View.GONE);
        // The adapter gets the category's folder list and its one-based number as a string, so
        // position 0 gives "1".
        BCategoryListAdapter adapter = new BCategoryListAdapter(this.edit.getActivity(), (ArrayList) BMainActivity.folderLists.get(this.edit.lastIndex), "" + (this.edit.lastIndex + 1));
        // Each opening installs a new adapter and click listener, replacing the ones already on
        // the list.
        adapter.setOnItemClickListener(new BProEdit$StickerCategoryClickListener$StickerClickListener(this));
        this.edit.recyclerFilter.setAdapter(adapter);
    }
}
