/*
 * Shows a list of drawables as icon rows. The list is kept by reference, so later changes appear
 * only after the adapter is notified. bindItem casts each entry to Drawable, so the list must hold
 * only drawables. A listener set through setOnItemClickListener is read by each row when it is
 * tapped.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class BCategoryAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList items;
    private BCategoryAdapter$OnItemClickListener listener;

    public BCategoryAdapter(Context context, ArrayList items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BCategoryAdapter$ItemHolder) holder, position);
    }

    public void bindItem(BCategoryAdapter$ItemHolder holder, int position) {
        holder.setIcon((Drawable) this.items.get(position));
    }

    public void setOnItemClickListener(BCategoryAdapter$OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public BCategoryAdapter$ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as BCategoryListAdapter; the holder registers itself as the
        // row's click listener.
        return new BCategoryAdapter$ItemHolder(this.inflater.inflate(2130903083, parent, false), this);
    }

    public BCategoryAdapter$OnItemClickListener getOnItemClickListener() {
        return this.listener;
    }
}
