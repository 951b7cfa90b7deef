/*
 * Holds one background cell. It looks up the image and its container, gives the image a fixed
 * background and attaches the click listener once per holder, so a rebind changes only the picture
 * and the tag.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import brivador.beautyplus.beautypluscamera.R;

public class BBackgroundAdapter$ViewHolder extends RecyclerView.ViewHolder {
    final BBackgroundAdapter adapter;
    ImageView image;
    FrameLayout container;

    BBackgroundAdapter$ViewHolder(BBackgroundAdapter backgroundFolderAdapter, View itemView) {
        super(itemView);
        this.adapter = backgroundFolderAdapter;
        this.container = (FrameLayout) itemView.findViewById(R.id.container);
        this.image = (ImageView) itemView.findViewById(R.id.image);
        this.image.setBackgroundResource(2131230876);
        // The listener goes on the container rather than the image, because the tag read on click
        // is the one bindItem puts on the container.
        this.container.setOnClickListener(new BBackgroundAdapter$ViewHolder$ClickListener(this));
    }
}
