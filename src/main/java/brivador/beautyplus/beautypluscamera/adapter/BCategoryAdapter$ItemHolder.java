/*
 * Row holder for BCategoryAdapter that shows one drawable and reports taps on its whole row to
 * whatever listener the adapter holds at the moment of the tap.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import brivador.beautyplus.beautypluscamera.R;

public class BCategoryAdapter$ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private BCategoryAdapter adapter;
    ImageView icon;

    public BCategoryAdapter$ItemHolder(View view, BCategoryAdapter adapter) {
        super(view);
        view.setOnClickListener(this);
        this.adapter = adapter;
        this.icon = (ImageView) view.findViewById(R.id.icon);
    }

    public void setIcon(Drawable drawable) {
        this.icon.setImageDrawable(drawable);
    }

    @Override
    public void onClick(View v) {
        // Looked up on each click rather than stored, so a listener set after the rows were
        // created still takes effect; with none set, the tap is ignored.
        BCategoryAdapter$OnItemClickListener listener = this.adapter.getOnItemClickListener();
        if (listener != null) {
            listener.onItemClick(this, getAdapterPosition());
        }
    }
}
