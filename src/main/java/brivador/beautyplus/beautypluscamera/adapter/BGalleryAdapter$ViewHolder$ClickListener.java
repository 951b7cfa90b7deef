/*
 * Decides what a tap means. With nothing selected, it opens the item through onItemClick with the
 * BGallery tag; once any item is selected, taps toggle selection instead.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.view.View;

class BGalleryAdapter$ViewHolder$ClickListener implements View.OnClickListener {
    final BGalleryAdapter$ViewHolder holder;

    BGalleryAdapter$ViewHolder$ClickListener(BGalleryAdapter$ViewHolder BGalleryAdapter_ViewHolder) {
        this.holder = BGalleryAdapter_ViewHolder;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.adapter.selectedItems == null || this.holder.adapter.selectedItems.size() <= 0) {
            this.holder.adapter.callBack.onItemClick(v.getTag());
        } else {
            this.holder.toggleSelection(v);
        }
    }
}
