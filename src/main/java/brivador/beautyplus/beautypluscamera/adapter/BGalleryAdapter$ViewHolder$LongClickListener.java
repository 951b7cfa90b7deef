/*
 * A long press always toggles the item's selection, which is the only way to start selecting from
 * an empty selection. Returning true consumes the press so that no ordinary click follows.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.view.View;

class BGalleryAdapter$ViewHolder$LongClickListener implements View.OnLongClickListener {
    final BGalleryAdapter$ViewHolder holder;

    BGalleryAdapter$ViewHolder$LongClickListener(BGalleryAdapter$ViewHolder BGalleryAdapter_ViewHolder) {
        this.holder = BGalleryAdapter_ViewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        return this.holder.toggleSelection(v);
    }
}
