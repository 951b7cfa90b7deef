/*
 * Backs a RecyclerView of selected FileImage thumbnails, each cell showing its image with a
 * visible badge; tapping a cell passes that image to the ICallBack. Cell size and margin are
 * computed in the constructor and applied once per ViewHolder. bindImage only loads the picture
 * and tags the frame with the current image for the listener, which leaves all selection state
 * untouched here.
 */
package brivador.beautyplus.gallery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import brivador.beautyplus.R;
import brivador.beautyplus.gallery.model.FileImage;
import brivador.beautyplus.gallery.utility.ICallBack;
import brivador.beautyplus.gallery.utility.Utils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CustomImageSelectSelectedAdapter extends RecyclerView.Adapter {

    private Utils utils;

    protected Context context;
    protected ICallBack callBack;
    public ArrayList images;

    int margin;
    protected int itemSize;

    public CustomImageSelectSelectedAdapter(Context context, ArrayList images, ICallBack callBack) {
        this.utils = Utils.getInstance();
        this.context = context;
        this.callBack = callBack;

        DisplayMetrics screenSize = utils.getDisplayMetrics(context);
        margin = utils.dpToPx(this.context, 5.0F);
        // The float division is truncated by the cast; e.g. 1080 / 4.5 = 240, and with a 15 px
        // margin itemSize becomes 240 - 30 = 210.
        itemSize = (int) (screenSize.widthPixels / 4.5F);
        itemSize -= margin * 2;

        this.images = images;
    }


    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {

        ViewHolder holder = (ViewHolder) _holder;

        bindImage(holder, position);
    }

    public void bindImage(ViewHolder holder, int position) {
        final FileImage image = (FileImage) images.get(position);
        View itemView = holder.root;


        // The blank placeholder shows while loading, so a recycled holder does not keep the
        // previous image.
        Glide.with(context).load(image.path).placeholder(R.drawable.blank).into(holder.thumbnail);
        // The tag gives the click listener, which is set once per holder, the image that is
        // currently bound.
        holder.imageFrame.setTag(image);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lib_image_selected, parent, false));
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        FrameLayout imageFrame;
        ImageView thumbnail;
        private View badge;

        ViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            imageFrame = (FrameLayout) itemView.findViewById(R.id.frame);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            badge = itemView.findViewById(R.id.badge);

            imageFrame.getLayoutParams().height = itemSize;
            imageFrame.getLayoutParams().width = itemSize;
            // The thumbnail is sized the same as the frame, so the image fills the whole square
            // cell.
            thumbnail.getLayoutParams().height = itemSize;
            thumbnail.getLayoutParams().width = itemSize;
            badge.setVisibility(View.VISIBLE);
            // Center-crop fills the square regardless of the image's shape; the margins that
            // follow cover left, top and bottom but leave the right at 0, and their cast needs the
            // frame's layout params to be RecyclerView.LayoutParams.
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((RecyclerView.LayoutParams) imageFrame.getLayoutParams()).setMargins(margin, margin, 0, margin);
            imageFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no callback a tap is ignored; otherwise the tapped image is passed on
                    // unchanged.
                    if (callBack != null) {
                        FileImage image = (FileImage) view.getTag();
                        callBack.onCallBack(image);

                    }
                }
            });
        }

    }

}
