/*
 * Holds one square gallery cell sized from the adapter's itemSize and wires both click and
 * long-click listeners to its root. Selection state lives on the BGallery tag itself and is
 * mirrored in the adapter's selectedItems list, so both must change together.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.model.BGallery;

import java.util.ArrayList;

public class BGalleryAdapter$ViewHolder extends RecyclerView.ViewHolder {
    final BGalleryAdapter adapter;
    View checkMark;
    View root;
    ImageView thumbnail;

    public BGalleryAdapter$ViewHolder(BGalleryAdapter galleryAdapter, View itemView) {
        super(itemView);
        this.adapter = galleryAdapter;
        this.root = itemView.findViewById(R.id.root);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        this.checkMark = itemView.findViewById(R.id.check_mark);
        this.root.getLayoutParams().height = galleryAdapter.itemSize;
        this.root.getLayoutParams().width = galleryAdapter.itemSize;
        this.root.setOnClickListener(new BGalleryAdapter$ViewHolder$ClickListener(this));
        this.root.setOnLongClickListener(new BGalleryAdapter$ViewHolder$LongClickListener(this));
    }

    /**
     * Flips the flag on the BGallery tagged on the root and updates the check mark. It then adds
     * or removes the item in selectedItems, creating the list on first use, and finally tells the
     * callback. It always returns true, and the long-click listener passes that value on.
     */
    public boolean toggleSelection(View view) {
        BGallery gallery = (BGallery) view.getTag();
        if (gallery.selected) {
            gallery.selected = false;
        } else {
            gallery.selected = true;
        }
        adapter.updateCheckVisibility(gallery, this.checkMark);
        if (adapter.selectedItems == null) {
            adapter.selectedItems = new ArrayList();
        }
        if (gallery.selected) {
            adapter.selectedItems.add(gallery);
        } else {
            adapter.selectedItems.remove(gallery);
        }
        adapter.callBack.onSelectionChanged(view.getTag());
        return true;
    }
}
