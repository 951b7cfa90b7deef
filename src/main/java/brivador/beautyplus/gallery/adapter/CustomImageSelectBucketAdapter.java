/*
 * Backs a RecyclerView grid of GalleryBucket cells, two per screen width, each showing a thumbnail
 * loaded from the bucket's path with its name and image count; a tap passes the bucket to the
 * ICallBack. Cell sizes come from itemSize and margin, which the constructor computes and each
 * ViewHolder applies once. bindBucket refreshes the content and stores the bucket as the frame's
 * tag for the listener. Each newly reached position may slide in, and the animation is cleared
 * when a view detaches.
 */
package brivador.beautyplus.gallery.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brivador.beautyplus.R;
import brivador.beautyplus.gallery.model.GalleryBucket;
import brivador.beautyplus.gallery.utility.ICallBack;
import brivador.beautyplus.gallery.utility.Utils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CustomImageSelectBucketAdapter extends RecyclerView.Adapter {
    protected Context context;
    protected ICallBack callBack;
    int margin;
    public ArrayList buckets;
    private Utils utils;

    protected int itemSize;

    /**
     * Highest position animated so far, starting at -1 so that the first bind at position 0
     * animates.
     */
    private int lastAnimatedPosition = -1;

    public CustomImageSelectBucketAdapter(Context context, ArrayList buckets, ICallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        this.utils = Utils.getInstance();
        DisplayMetrics screenSize = this.utils.getDisplayMetrics(context);
        this.margin = this.utils.dpToPx(this.context, 5.0F);
        // Half the screen width less a margin on each side; e.g. 1080 px with a 15 px margin gives
        // 540 - 30 = 510.
        this.itemSize = screenSize.widthPixels / 2;
        this.itemSize -= this.margin * 2;
        this.buckets = buckets;
    }


    // Slides in items that are shown for the first time
    private void animateItemEntrance(RecyclerView.ViewHolder holder, int position) {
        // Positions at or below the highest one already animated are shown still, so scrolling
        // back up does not replay the slide-in.
        if (position > lastAnimatedPosition) {
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
            lastAnimatedPosition = position;
        }

        if (position == (buckets.size() > 1 ? 1 : 0))
            lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {

        ViewHolder holder = (ViewHolder) _holder;

        bindBucket(holder, position);
    }


    public void cancelAnimation(ViewHolder holder){
        if (holder instanceof ViewHolder)
            holder.clearAnimation();
    }

    public void bindBucket(ViewHolder holder, int position) {
        final GalleryBucket bucket = (GalleryBucket) this.buckets.get(position);
        View itemView = holder.root;
        // This adapter has no scrolling flag, so every position reached for the first time
        // animates, even during a fling.
        animateItemEntrance(holder, position);

        Glide.with(this.context).load(bucket.path).placeholder(R.drawable.blank).into(holder.thumbnail);
        holder.nameText.setText(bucket.name);
        // The count is shown in parentheses after the name; e.g. an imageCount of 12 gives "
        // (12)".
        holder.countText.setText(" (" + bucket.imageCount + ")");
        // The tag hands the currently bound bucket to the listener set in the constructor, which
        // does not change when the holder is recycled.
        holder.imageFrame.setTag(bucket);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the layout of the image grid cell; the ViewHolder constructor reveals its label
        // area and sizes the border to match.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lib_image_select, parent, false));
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Clears any running slide-in, so the recycled view starts from a static state.
        cancelAnimation((ViewHolder) holder);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View border;
        private View checkMark;
        View imageFrame;
        private LinearLayout labelLayout;
        TextView nameText, countText;
        View root;
        ImageView thumbnail;

        void clearAnimation() {
            this.root.clearAnimation();
        }

        ViewHolder(View itemView) {
            super(itemView);

            this.root = itemView;
            this.imageFrame = itemView.findViewById(R.id.frame);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            this.checkMark = itemView.findViewById(R.id.frame_check);
            this.border = itemView.findViewById(R.id.border);
            this.labelLayout = (LinearLayout) itemView.findViewById(R.id.layout_label);
            this.nameText = (TextView) itemView.findViewById(R.id.txt_name);
            this.countText = (TextView) itemView.findViewById(R.id.txt_count);
            this.imageFrame.getLayoutParams().height = itemSize;
            this.imageFrame.getLayoutParams().width = itemSize;
            // The border spans the frame plus a margin on each side, e.g. 510 + 30 = 540 in the
            // example above, so it outlines the frame exactly.
            this.border.getLayoutParams().height = itemSize + margin * 2;
            this.border.getLayoutParams().width = itemSize + margin * 2;
            this.labelLayout.setVisibility(View.VISIBLE);
            // The margins are applied only on API 21 and later, and the cast needs the frame's
            // parent to supply FrameLayout.LayoutParams.
            if (Build.VERSION.SDK_INT >= 21) {
                ((FrameLayout.LayoutParams) this.imageFrame.getLayoutParams()).setMargins(margin, margin, margin, margin);
            }
            this.imageFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a callback the tap is ignored.
                    if (callBack != null) {
                        callBack.onCallBack((GalleryBucket) view.getTag());
                    }
                }
            });
        }
    }
}
