/*
 * Lists collage layout definitions as thumbnails and keeps one selected. The selection is recorded
 * in places that must agree: the cached flag on each BLayoutDefinition, the owning fragment's
 * selectedLayout, and selectedImage, which points at the marked ImageView. bindItem restores the
 * marking from cached when a row is rebound, and the click listener moves it.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import brivador.beautyplus.beautypluscamera.model.BLayoutDefinition;
import brivador.beautyplus.beautypluscamera.ui.BaseCollageFragment;
import brivador.beautyplus.beautypluscamera.utility.BAppUtilityMethods;
import brivador.beautyplus.beautypluscamera.utility.BICallBack;

import java.util.ArrayList;

public class BLayoutDefAdapter extends RecyclerView.Adapter {
    private Context context;
    public ArrayList definitions;
    BICallBack callBack;
    ImageView selectedImage;
    int thumbSize;
    BaseCollageFragment fragment;

    public BLayoutDefAdapter(Context context, ArrayList definitions, BaseCollageFragment fragment, BICallBack callBack) {
        this.context = context;
        this.definitions = definitions;
        this.callBack = callBack;
        // Sixty dp converted to pixels; the holder sizes its image from it and bindItem passes it
        // to loadInto.
        this.thumbSize = BAppUtilityMethods.getInstance().dpToPx(context, 60.0f);
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return definitions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((BLayoutDefAdapter$ViewHolder) viewHolder, i);
    }

    public void bindItem(BLayoutDefAdapter$ViewHolder viewHolder, int i) {
        BLayoutDefinition definition = (BLayoutDefinition) definitions.get(i);
        definition.loadInto(viewHolder.image, context, thumbSize);
        // Binding a cached definition also writes it back to the fragment, so the fragment's
        // selectedLayout follows whichever definition carries the flag once its row is shown.
        if (definition.cached) {
            viewHolder.image.setBackgroundResource(2131230842);
            selectedImage = viewHolder.image;
            fragment.selectedLayout = definition;
        } else {
            viewHolder.image.setBackgroundResource(0);
        }
        // The tag lets the click listener recover the definition without looking up a position.
        viewHolder.container.setTag(definition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    public BLayoutDefAdapter$ViewHolder newViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2130903087, viewGroup, false);
        BLayoutDefAdapter$ViewHolder viewHolder = new BLayoutDefAdapter$ViewHolder(this, view);
        return viewHolder;
    }
}
