/*
 * Holds one font row: a label that shows the font's name in its own typeface, and a root view that
 * carries the tags and gets the click listener once per holder.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.R;

public class BFontListAdapter$ViewHolder extends RecyclerView.ViewHolder {
    final BFontListAdapter adapter;
    TextView label;
    View root;

    public BFontListAdapter$ViewHolder(BFontListAdapter fontListAdapter, View itemView) {
        super(itemView);
        this.adapter = fontListAdapter;
        this.root = itemView.findViewById(R.id.root);
        this.label = (TextView) itemView.findViewById(R.id.label);
        this.root.setOnClickListener(new BFontListAdapter$ViewHolder$ClickListener(this));
    }
}
