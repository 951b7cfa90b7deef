/*
 * Lists image files from one asset folder as icon rows. items holds file names relative to folder,
 * and both are given at construction. bindItem passes them to the holder, which opens and decodes
 * the file each time a row is bound. Taps go to the listener set through setOnItemClickListener,
 * if there is one.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class BCategoryListAdapter extends RecyclerView.Adapter {
    Context context;
    String folder;
    private LayoutInflater inflater;
    private BCategoryListAdapter$OnItemClickListener listener;
    ArrayList items;

    public BCategoryListAdapter(Context context, ArrayList items, String folder) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.folder = folder;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BCategoryListAdapter$ItemHolder) holder, position);
    }

    public void bindItem(BCategoryListAdapter$ItemHolder holder, int position) {
        // The entry is cast to String, so items must hold file names; the holder joins folder and
        // the name with a slash.
        holder.loadFromAssets(this.context, this.folder, (String) this.items.get(position));
    }

    public void setOnItemClickListener(BCategoryListAdapter$OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public BCategoryListAdapter$ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same row layout as BCategoryAdapter.
        return new BCategoryListAdapter$ItemHolder(this.inflater.inflate(2130903083, parent, false), this);
    }

    public BCategoryListAdapter$OnItemClickListener getOnItemClickListener() {
        return this.listener;
    }
}
