/*
 * Lists font files from the app's assets, each shown in its own typeface. fonts holds asset paths.
 * bindItem derives the display name, loads the typeface, colours the row by comparing its index
 * with selectedPosition and stores the path and position as tags on the root. The click listener
 * reads those tags, passes the path to the callback and updates selectedPosition and selectedView,
 * which later binds read again.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.utility.BICallBack;

import java.util.ArrayList;

public class BFontListAdapter extends RecyclerView.Adapter {
    Context context;
    BICallBack callBack;
    private ArrayList fonts;
    TextView selectedView;
    /**
     * Starts at 0, so the first font appears marked before any tap.
     */
    int selectedPosition = 0;

    public BFontListAdapter(Context context, ArrayList fonts, BICallBack callBack) {
        this.context = context;
        this.fonts = fonts;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((BFontListAdapter$ViewHolder) viewHolder, i);
    }

    public void bindItem(BFontListAdapter$ViewHolder viewHolder, int i) {
        // Takes the text between the last slash and the last dot, so "fonts/Lobster.ttf" gives
        // "Lobster". The path must contain a dot after its last slash, or substring throws.
        viewHolder.label.setText(((String) fonts.get(i)).substring(((String) fonts.get(i)).lastIndexOf("/") + 1, ((String) fonts.get(i)).lastIndexOf(".")));
        // A new Typeface is created from the asset on every bind.
        viewHolder.label.setTypeface(Typeface.createFromAsset(context.getAssets(), (String) fonts.get(i)));
        if (this.selectedPosition == i) {
            viewHolder.label.setTextColor(ContextCompat.getColor(context, 2131230842));
            this.selectedView = viewHolder.label;
        } else {
            viewHolder.label.setTextColor(ContextCompat.getColor(context, 2131230876));
        }
        viewHolder.root.setTag(fonts.get(i));
        viewHolder.root.setTag(2131492933, Integer.valueOf(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    public BFontListAdapter$ViewHolder newViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2130903090, viewGroup, false);
        BFontListAdapter$ViewHolder viewHolder = new BFontListAdapter$ViewHolder(this, view);
        return viewHolder;
    }
}
