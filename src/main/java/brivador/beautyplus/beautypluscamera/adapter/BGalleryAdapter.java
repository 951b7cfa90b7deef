/*
 * Shows images as a three-column grid loaded with Glide. Each BGallery object serves as the row
 * tag and also carries its own selected flag, so selection survives recycling because bindItem
 * reapplies the check mark from that flag. selectedItems is public and stays null until the first
 * toggle; the click listener treats null and empty alike as no selection.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import brivador.beautyplus.beautypluscamera.model.BGallery;
import brivador.beautyplus.beautypluscamera.utility.BAppUtilityMethods;
import brivador.beautyplus.beautypluscamera.utility.BICallBackClick;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BGalleryAdapter extends RecyclerView.Adapter {
    BICallBackClick callBack;
    private Context context;
    private ArrayList galleries;
    public ArrayList selectedItems;
    int itemSize;

    public BGalleryAdapter(Context context, ArrayList galleries, BICallBackClick callBack) {
        this.context = context;
        this.galleries = galleries;
        this.callBack = callBack;
        // Integer division by three, so a display 1080 pixels wide gives 360-pixel cells and a
        // width of 1081 leaves one pixel over.
        this.itemSize = BAppUtilityMethods.getInstance().getDisplayMetrics2(context).widthPixels / 3;
    }

    void updateCheckVisibility(BGallery gallery, View checkMark) {
        if (gallery.selected) {
            checkMark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space in the layout.
            checkMark.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return galleries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((BGalleryAdapter$ViewHolder) viewHolder, i);
    }

    public void bindItem(BGalleryAdapter$ViewHolder viewHolder, int i) {
        BGallery gallery = (BGallery) galleries.get(i);
        // Glide shows the placeholder until the file at getPath() loads, and it cancels an earlier
        // load into the same ImageView when the holder is rebound.
        Glide.with(context).load(gallery.getPath()).placeholder(2131230830).into(viewHolder.thumbnail);
        viewHolder.root.setTag(gallery);
        updateCheckVisibility(gallery, viewHolder.checkMark);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    public BGalleryAdapter$ViewHolder newViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2130903086, viewGroup, false);
        BGalleryAdapter$ViewHolder viewHolder = new BGalleryAdapter$ViewHolder(this, view);
        return viewHolder;
    }
}
