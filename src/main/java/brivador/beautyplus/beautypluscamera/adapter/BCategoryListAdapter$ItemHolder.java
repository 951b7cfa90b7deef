/*
 * Row holder for BCategoryListAdapter that decodes its icon from an asset file on every bind and
 * reports taps to the adapter's listener, which it looks up at click time.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import brivador.beautyplus.beautypluscamera.R;

import java.io.IOException;
import java.io.InputStream;

public class BCategoryListAdapter$ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private BCategoryListAdapter adapter;
    Drawable drawable;
    ImageView icon;
    InputStream stream = null;

    public BCategoryListAdapter$ItemHolder(View view, BCategoryListAdapter adapter) {
        super(view);
        view.setOnClickListener(this);
        this.adapter = adapter;
        this.icon = (ImageView) view.findViewById(R.id.icon);
    }

    /**
     * Builds the asset path as folder + "/" + name, so "icons" and "a.png" give "icons/a.png". It
     * then decodes the file on the calling thread, which means each bind reads the file again.
     */
    public void loadFromAssets(Context context, String folder, String name) {
        try {
            this.stream = context.getAssets().open(folder + "/" + name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.drawable = Drawable.createFromStream(this.stream, null);
        this.icon.setImageDrawable(this.drawable);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are dropped.
        BCategoryListAdapter$OnItemClickListener listener = this.adapter.getOnItemClickListener();
        if (listener != null) {
            listener.onItemClick(this, getAdapterPosition());
        }
    }
}
