/*
 * Binds the filter types to item_filter rows. Each thumbnail is tinted with its filter's colour
 * matrix and labelled with the name from BFilterTypeHelper. selected is the single position drawn
 * with the filter_selected background. setSelectedPosition changes it and rebinds every row, and a
 * row tap goes through the same method before the listener is notified.
 */
package brivador.beautyplus.beautypluscamera.magic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.magic.helper.BFilterTypeHelper;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterFactory;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterType;

/**
 * Horizontal filter list: each item shows a sample picture through that filter's colour
 * transform, and the filter name. The selected item is highlighted; tapping another one selects
 * it and reports it.
 */
public class BFilterAdapter extends RecyclerView.Adapter<BFilterAdapter.FilterHolder> {
    private Context context;
    private BMagicFilterType[] filters;
    /**
     * Starts at 0, the first filter, until a tap or setSelectedPosition changes it.
     */
    private int selected = 0;
    private onFilterChangeListener listener;

    public interface onFilterChangeListener {
        void onFilterChanged(BMagicFilterType type, int position);
    }

    public BFilterAdapter(Context context, BMagicFilterType[] filters) {
        this.context = context;
        this.filters = filters;
    }

    public void setOnFilterChangeListener(onFilterChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selected = position;
        // Every row rebinds, so both the old and the new selected rows update their background.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filters.length;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        // The colour transform is applied as a view colour filter, so no separately filtered image
        // is needed for each row.
        holder.thumb.setColorFilter(new ColorMatrixColorFilter(BMagicFilterFactory.getColorMatrix(filters[position])));
        holder.name.setText(BFilterTypeHelper.getFilterName(filters[position]));
        holder.itemView.setBackgroundColor(position == selected
                ? context.getResources().getColor(R.color.filter_selected) : Color.TRANSPARENT);
    }

    class FilterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumb;
        TextView name;

        FilterHolder(View view) {
            super(view);
            thumb = (ImageView) view.findViewById(R.id.filter_thumb);
            name = (TextView) view.findViewById(R.id.filter_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Tapping the row that is already selected does nothing, so the listener hears only
            // real changes.
            if (position != selected) {
                setSelectedPosition(position);
                // A listener must be set before any row is tapped, since it is called here
                // unchecked.
                listener.onFilterChanged(filters[position], position);
            }
        }
    }
}
