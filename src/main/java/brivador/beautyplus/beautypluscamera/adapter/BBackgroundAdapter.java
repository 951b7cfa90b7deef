/*
 * Feeds a RecyclerView with a fixed list of background drawables. newViewHolder builds each cell,
 * bindItem fills it with a picture and a tag, and a tap hands that tag to the BICallBack given at
 * construction. The callback therefore receives either a drawable id or 0.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import brivador.beautyplus.beautypluscamera.utility.BAppUtilityMethods;
import brivador.beautyplus.beautypluscamera.utility.BICallBack;

public class BBackgroundAdapter extends RecyclerView.Adapter {
    private Context context;
    // drawable ids of the backgrounds; the entry 0 shows a placeholder image
    private int[] imageResources = {0, 2130837580, 2130837591, 2130837595, 2130837596, 2130837597, 2130837598, 2130837599, 2130837600, 2130837601, 2130837581, 2130837582, 2130837583, 2130837584, 2130837585, 2130837586, 2130837587, 2130837588, 2130837589, 2130837590, 2130837592, 2130837593, 2130837594};
    private int spacing;
    /**
     * Package-visible so the holder's click listener can reach it.
     */
    BICallBack callBack;

    public BBackgroundAdapter(Context context, BICallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        this.spacing = BAppUtilityMethods.getInstance().dpToPx(context, 10.0f);
    }

    @Override
    public int getItemCount() {
        return imageResources.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((BBackgroundAdapter$ViewHolder) viewHolder, i);
    }

    public void bindItem(BBackgroundAdapter$ViewHolder viewHolder, int i) {
        // A 0 entry cannot be shown directly, so a fixed image stands in for it. The tag set below
        // still carries 0, which lets the callback tell this entry apart from real backgrounds.
        if (imageResources[i] == 0) {
            viewHolder.image.setImageResource(2130838018);
        } else {
            viewHolder.image.setImageResource(imageResources[i]);
        }
        viewHolder.container.setTag(imageResources[i]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    public BBackgroundAdapter$ViewHolder newViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; passing
        // the parent still lets the row XML's layout params apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2130903088, viewGroup, false);
        BBackgroundAdapter$ViewHolder viewHolder = new BBackgroundAdapter$ViewHolder(this, view);
        return viewHolder;
    }
}
