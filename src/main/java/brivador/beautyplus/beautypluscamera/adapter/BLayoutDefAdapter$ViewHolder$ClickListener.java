/*
 * Moves the single layout selection to the tapped cell. The callback hears about it first. Then
 * the previous image loses its background, the previous definition's cached flag is cleared, and
 * the tapped BLayoutDefinition becomes the fragment's selectedLayout with cached set.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.view.View;

import brivador.beautyplus.beautypluscamera.model.BLayoutDefinition;

class BLayoutDefAdapter$ViewHolder$ClickListener implements View.OnClickListener {
    final BLayoutDefAdapter$ViewHolder holder;

    BLayoutDefAdapter$ViewHolder$ClickListener(BLayoutDefAdapter$ViewHolder BLayoutDefAdapter_ViewHolder) {
        this.holder = BLayoutDefAdapter_ViewHolder;
    }

    @Override
    public void onClick(View v) {
        this.holder.adapter.callBack.onResult(v.getTag());
        if (this.holder.adapter.selectedImage != null) {
            this.holder.adapter.selectedImage.setBackgroundResource(0);
        }
        // Clearing the old flag keeps bindItem from marking two definitions when rows are rebound.
        if (this.holder.adapter.fragment.selectedLayout != null) {
            this.holder.adapter.fragment.selectedLayout.cached = false;
        }
        this.holder.adapter.fragment.selectedLayout = (BLayoutDefinition) v.getTag();
        this.holder.adapter.fragment.selectedLayout.cached = true;
        this.holder.image.setBackgroundResource(2131230842);
        this.holder.adapter.selectedImage = this.holder.image;
    }
}
