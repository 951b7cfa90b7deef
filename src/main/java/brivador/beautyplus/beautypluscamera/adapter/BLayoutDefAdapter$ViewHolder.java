/*
 * Holds one layout thumbnail cell. Padding is stripped from the container and 5 pixels are put
 * around the image, which is sized to thumbSize minus 10. A thumbSize of 180 pixels therefore
 * gives a 170-pixel image that draws in 160 pixels.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import brivador.beautyplus.beautypluscamera.R;

public class BLayoutDefAdapter$ViewHolder extends RecyclerView.ViewHolder {
    final BLayoutDefAdapter adapter;
    FrameLayout container;
    ImageView image;

    public BLayoutDefAdapter$ViewHolder(BLayoutDefAdapter layoutDefAdapter, View itemView) {
        super(itemView);
        this.adapter = layoutDefAdapter;
        this.container = (FrameLayout) itemView.findViewById(R.id.container);
        this.image = (ImageView) itemView.findViewById(R.id.image);
        this.container.setPadding(0, 0, 0, 0);
        this.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.image.setPadding(5, 5, 5, 5);
        this.image.getLayoutParams().width = layoutDefAdapter.thumbSize - 10;
        this.image.getLayoutParams().height = layoutDefAdapter.thumbSize - 10;
        // Attached once per holder; the tag it reads is reset on every bind.
        this.container.setOnClickListener(new BLayoutDefAdapter$ViewHolder$ClickListener(this));
    }
}
