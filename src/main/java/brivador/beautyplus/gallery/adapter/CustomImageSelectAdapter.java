/*
 * Backs a RecyclerView grid of FileImage thumbnails, four per screen width, where a tap reports
 * the image through the ICallBack and, in multi-select mode, also toggles its selected flag and
 * keeps selectedImages in step. Each ViewHolder is sized once from itemSize and margin, which the
 * constructor computes, and is then rebound to any position. bindImage stores the current
 * FileImage as the frame's tag, so the click listener set at creation always sees the bound item.
 * New positions slide in unless scrolling is true, and the animation is cleared when a view
 * detaches.
 */
package brivador.beautyplus.gallery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import brivador.beautyplus.R;
import brivador.beautyplus.gallery.model.FileImage;
import brivador.beautyplus.gallery.ui.GalleryActivity;
import brivador.beautyplus.gallery.utility.ICallBack;
import brivador.beautyplus.gallery.utility.Utils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CustomImageSelectAdapter extends RecyclerView.Adapter {

    protected Context context;
    protected ICallBack callBack;
    /**
     * images is read by position as FileImage; selectedImages starts null, is created on the first
     * selection in multi-select mode, and then holds images in the order they were chosen.
     */
    public ArrayList images, selectedImages;
    Utils utils;
    boolean multiSelect;

    protected int itemSize;
    int margin;
    /**
     * Set from outside; while it is true, bindImage skips the entrance animation.
     */
    public boolean scrolling;

    /**
     * Highest position animated so far; -1 means none yet, so position 0 qualifies on the first
     * bind.
     */
    private int lastAnimatedPosition = -1;

    public CustomImageSelectAdapter(Context context, ArrayList images, ICallBack callBack, boolean multiSelect) {
        this.context = context;
        this.callBack = callBack;
        this.multiSelect = multiSelect;
        utils = Utils.getInstance();
        DisplayMetrics screenSize = utils.getDisplayMetrics(context);
        margin = utils.dpToPx(this.context, 2.0F);
        // A quarter of the screen width less a margin on each side, so four framed cells fill a
        // row; e.g. a width of 1080 px with a 6 px margin gives 270 - 12 = 258.
        itemSize = screenSize.widthPixels / 4;
        itemSize = itemSize - margin * 2;

        this.images = images;
    }


    private void setSelectedVisibility(FileImage image, View itemView) {
        // INVISIBLE rather than GONE, so the hidden check mark still keeps its place in the
        // layout.
        if (image.selected) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.INVISIBLE);
        }
    }


    // Slides in items that are shown for the first time
    private void animateItemEntrance(RecyclerView.ViewHolder holder, int position) {
        // lastAnimatedPosition only grows, so once positions 0..7 have slid in, scrolling back and
        // rebinding position 3 shows it without animation.
        if (position > lastAnimatedPosition) {
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
            lastAnimatedPosition = position;
        }

        if (position == (images.size() > 2 ? 2 : 0))
            lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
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


    public void cancelAnimation(ViewHolder holder) {
        holder.clearAnimation();
    }

    public void bindImage(ViewHolder holder, int position) {
        final FileImage image = (FileImage) images.get(position);
        View itemView = holder.root;


        if (!scrolling) {
            animateItemEntrance(holder, position);
        }

        // Glide shows the blank drawable until the file at image.path loads, so a recycled holder
        // does not keep showing the previous picture.
        Glide.with(context).load(image.path)
                .placeholder(R.drawable.blank)
                .into(holder.thumbnail);

        // The tag carries the current FileImage to the click listener, which is attached only once
        // in the ViewHolder constructor and stays the same while the holder is recycled.
        holder.imageFrame.setTag(image);
        // Restores the check mark from the model, because a recycled holder may still show the
        // previous item's state.
        setSelectedVisibility(image, holder.checkMark);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lib_image_select, parent, false));
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops a slide-in that is still running on a view leaving the screen, so it is not
        // carried into the holder's next use.
        cancelAnimation((ViewHolder) holder);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        View imageFrame;
        ImageView thumbnail;
        View checkMark;

        ViewHolder(View itemView) {
            super(itemView);

            root = itemView;

            imageFrame = itemView.findViewById(R.id.frame);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            checkMark = itemView.findViewById(R.id.frame_check);

            // The fixed size is set once per holder; the margins are applied only on Lollipop and
            // later, and the cast needs the frame's parent to supply FrameLayout.LayoutParams.
            imageFrame.getLayoutParams().height = itemSize;
            imageFrame.getLayoutParams().width = itemSize;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ((FrameLayout.LayoutParams) imageFrame.getLayoutParams()).setMargins(margin, margin, margin, margin);
            }
            imageFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no callback a tap does nothing at all, not even toggling the selection.
                    if (callBack != null) {
                        FileImage image = (FileImage) view.getTag();

                        if (multiSelect) {
                            // Only new selections are blocked once the list holds maxSelectCount
                            // items from the hosting GalleryActivity, and deselecting is still
                            // allowed; e.g. with a limit of 5 and 5 chosen, tapping a sixth shows
                            // the message and leaves all state unchanged.
                            if (selectedImages != null && selectedImages.size() == ((GalleryActivity) context).maxSelectCount && !image.selected) {
                                utils.showMessage(imageFrame, String.format(context.getString(R.string.select_max_count), ((GalleryActivity) context).maxSelectCount));
                            } else {
                                if (image.selected)
                                    image.selected = false;
                                else
                                    image.selected = true;

                                setSelectedVisibility(image, checkMark);

                                if (selectedImages == null) {
                                    selectedImages = new ArrayList<>();
                                }
                                if (image.selected) {
                                    // add and remove follow the toggled flag, so an image enters
                                    // the list when it becomes selected and is removed by equality
                                    // when it is cleared.
                                    selectedImages.add(image);
                                } else {
                                    selectedImages.remove(image);
                                }
                            }
                        }
                        // Runs after any toggle, and also when the limit blocked the tap or
                        // multi-select is off, so the receiver hears about every tap.
                        callBack.onCallBack(image);

                    }
                }
            });
        }


        void clearAnimation() {
            root.clearAnimation();
        }
    }

}
