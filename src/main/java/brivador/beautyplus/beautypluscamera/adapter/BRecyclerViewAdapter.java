/*
 * Binds a list of drawable resource ids to icon rows inflated from item_category. Each holder
 * registers itself as its row's click listener, so every tap goes through ItemHolder.onClick,
 * which reads the holder's adapter position at tap time, not the position it was bound at.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import brivador.beautyplus.beautypluscamera.R;

import java.util.List;

/**
 * Shows drawable resource ids as icons; a tap reports the holder and its position.
 */
public class BRecyclerViewAdapter extends RecyclerView.Adapter<BRecyclerViewAdapter.ItemHolder> {
    private final LayoutInflater inflater;
    private final List<Integer> items;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ItemHolder holder, int position);
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;

        ItemHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when no listener is set, or when the holder no longer maps to a
            // position, for example while its row is being removed.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(this, getAdapterPosition());
            }
        }
    }

    public BRecyclerViewAdapter(Context context, List<Integer> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The list is read directly on every bind, so changes to it show only after the adapter is
        // notified.
        holder.icon.setImageResource(items.get(position));
    }
}
