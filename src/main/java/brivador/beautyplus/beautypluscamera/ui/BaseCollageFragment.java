/*
 * Holds the state and behaviour shared by the collage screens, and leaves layout choice, panel
 * switching and setting a frame's bitmap to subclasses. onCreate reads the chosen image paths, and
 * each subclass view comes from inflateCollage, which sets up the host action bar and binds the
 * views. Taps on frames go through FrameClickListener, which either selects a frame and shows its
 * edit bar or, in swap mode, exchanges two frames' bitmaps through setFrameBitmap. selectedFrame,
 * swapMode and activeSticker are shared by that listener, the sticker callbacks and onClick.
 * saveAndFinish draws the whole canvas into one bitmap, writes it and opens the done screen with
 * its path.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.adapter.BCategoryAdapter;
import brivador.beautyplus.beautypluscamera.adapter.BLayoutDefAdapter;
import brivador.beautyplus.beautypluscamera.baseclass.BBaseActivity;
import brivador.beautyplus.beautypluscamera.component.CustomClipView;
import brivador.beautyplus.beautypluscamera.component.StickerView1;
import brivador.beautyplus.beautypluscamera.model.BFrame;
import brivador.beautyplus.beautypluscamera.model.BLayoutDefinition;
import brivador.beautyplus.beautypluscamera.utility.BICallBack;
import brivador.beautyplus.beautypluscamera.utility.BImageUtility;
import brivador.beautyplus.gallery.ui.GalleryActivity;

import butterknife.ButterKnife;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Base of the grid collage and the scrapbook: the chosen photos, the canvas sized to the chosen
 * layout, the styles list, the stickers, the edit bar of a tapped photo, and saving the canvas as
 * one picture.
 */
public abstract class BaseCollageFragment extends Fragment {
    /**
     * Image paths from the "selected_images" argument; a single path hides the swap button in
     * onViewCreated.
     */
    ArrayList<String> selectedImages;
    RelativeLayout frameLayout;
    FrameLayout frameContainer;
    BLayoutDefinition currentLayout;
    public BLayoutDefinition selectedLayout;
    RecyclerView rvFramesCategory;
    RecyclerView rvFrames;
    /**
     * List that setLayouts fills with the layout choices.
     */
    RecyclerView rvFrames1;
    View rvFramesCont;
    View liststicker;
    int currentIndex;
    int selectedIndex;
    BImageUtility bitmapLoader;
    /**
     * Frame tapped for editing, marked through its parent CustomClipView; null when no frame is
     * selected.
     */
    BFrame selectedFrame;
    /**
     * Sticker in edit mode; setActiveSticker and StickerListener.onEdit keep at most one at a
     * time.
     */
    StickerView1 activeSticker;
    /**
     * Stickers in the order they were added; onTop moves one to the end.
     */
    ArrayList stickers = new ArrayList();
    /**
     * Set by the swap button, so the next tap on another frame exchanges bitmaps with
     * selectedFrame instead of selecting it.
     */
    boolean swapMode;
    View contBottomBar;
    View bottomBarEditImage;
    TextView txtSwapDialog;
    TextView bSwap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments carrying "selected_images", because onViewCreated reads the size of this
        // list.
        selectedImages = getArguments().getStringArrayList("selected_images");
        bitmapLoader = BImageUtility.getInstance();
    }

    /** Shows the Done menu item and inflates and binds the screen's layout. */
    View inflateCollage(LayoutInflater inflater, ViewGroup container, int layout) {
        ((BBaseActivity) getActivity()).getSupportActionBar().show();
        ((BBaseActivity) getActivity()).showSaveMenu(true);
        ((BBaseActivity) getActivity()).showEditMenu(false);
        ((BBaseActivity) getActivity()).setFilterVisible(false);
        ((BBaseActivity) getActivity()).showBackButton(false);
        View view = inflater.inflate(layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With one photo there is nothing to swap with, so the swap button is taken out of the
        // layout.
        if (selectedImages.size() == 1) {
            bSwap.setVisibility(View.GONE);
        }
    }

    public Context getHostContext() {
        return getActivity();
    }

    public void setLayouts(ArrayList layouts) {
        // Each layout picked in the list comes back through the callback and is applied with force
        // false.
        rvFrames1.setAdapter(new BLayoutDefAdapter(getHostContext(), layouts, this, new BICallBack() {
            @Override
            public void onResult(Object layout) {
                onLayoutSelected((BLayoutDefinition) layout, false);
            }
        }));
    }

    /**
     * Sizes the canvas to the layout's aspect, as large as fits the area around it (before that
     * area is measured, the screen less collage_reserved_height).
     */
    public RelativeLayout.LayoutParams applyLayoutParams(BLayoutDefinition layout) {
        View area = (View) frameLayout.getParent();
        float width = area.getWidth();
        float height = area.getHeight();
        // Before the first layout pass the parent reports 0 x 0, so the screen size less the
        // reserved height is used instead.
        if (width == 0 || height == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels - getResources().getDimensionPixelSize(R.dimen.collage_reserved_height);
        }
        // The smaller ratio keeps both sides inside the area: for an area of 1080 x 1500 and a
        // 1000 x 1000 layout, scale is min(1.08, 1.5) = 1.08, which gives a 1080 x 1080 canvas.
        float scale = Math.min(width / layout.layoutWidth, height / layout.layoutHeight);
        // The int casts truncate, so each side can be up to one pixel short of the exact product.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (layout.layoutWidth * scale), (int) (layout.layoutHeight * scale));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        frameLayout.setLayoutParams(params);
        return params;
    }

    /** Stops the photo loads still running for the current layout. */
    public void clearLayout() {
        // Does nothing before a layout has been set, and frames with no task are skipped.
        if (currentLayout != null) {
            for (BFrame frame : currentLayout.frames) {
                if (frame.task != null) {
                    frame.task.cancel(true);
                }
            }
        }
    }

    void setupCategories() {
        // Categories come from BMainActivity's static drawable list, and a tap goes to the sticker
        // category listener, which is given this fragment.
        BCategoryAdapter categoryAdapter = new BCategoryAdapter(getActivity(), BMainActivity.drawableList);
        categoryAdapter.setOnItemClickListener(new BPhotoGridFrag$StickerCategoryClickListener(this));
        // Shows the categories and hides the sticker list, the same state that btnDone returns to.
        rvFramesCategory.setVisibility(View.VISIBLE);
        rvFramesCategory.setAdapter(categoryAdapter);
        liststicker.setVisibility(View.GONE);
    }

    /**
     * Ends frame editing: clears the selection, brings back the main bottom bar and leaves swap
     * mode.
     */
    final void hideEditor() {
        clearSelectedFrame();
        showPanel(contBottomBar);
        swapMode = false;
        txtSwapDialog.setVisibility(View.GONE);
    }

    /**
     * Moves edit mode to stickerView; passing null only takes edit mode off the current sticker.
     */
    void setActiveSticker(StickerView1 stickerView) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = stickerView;
        if (activeSticker != null) {
            activeSticker.setInEdit(true);
        }
    }

    public void clearSelectedFrame() {
        // The frame's image view sits inside a CustomClipView, and that view's highlight marks the
        // selection.
        if (selectedFrame != null) {
            ((CustomClipView) selectedFrame.imageView.getParent()).setHighlighted(false);
        }
        selectedFrame = null;
    }

    /**
     * Decodes the named asset into a new sticker that fills the canvas, gives it a listener and
     * makes it the sticker in edit.
     */
    public void addSticker(String stickerName) {
        final StickerView1 stickerView = new StickerView1(getActivity());
        InputStream inputStream = null;
        try {
            inputStream = getActivity().getAssets().open(stickerName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerListener(stickerView));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added last, so the new sticker is drawn above the photos and the earlier stickers.
        frameLayout.addView(stickerView, layoutParams);
        stickers.add(stickerView);
        setActiveSticker(stickerView);
    }

    public void saveAndFinish() {
        // Edit marks and the frame highlight are turned off first so that they are not drawn into
        // the saved picture.
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        hideEditor();
        // The bitmap matches the canvas size in pixels, so frameLayout must already be laid out;
        // createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        frameLayout.draw(new Canvas(bitmap));
        // The saved path goes to the media scanner so that galleries show the picture, and then to
        // the done screen.
        String path = bitmapLoader.saveBitmap(bitmap, null);
        bitmapLoader.scanMediaFile(getActivity(), path);
        ((BBaseActivity) getActivity()).showFragment(BDoneFragment.class.getName(), null, BDoneFragment.createArguments(path, false));
    }

    /**
     * Applies a layout; force is false when the user picks it from the list.
     */
    protected abstract void onLayoutSelected(BLayoutDefinition layoutDefinition, boolean force);

    /**
     * Shows one bottom panel; this class passes contBottomBar or bottomBarEditImage.
     */
    public abstract void showPanel(View panelToShow);

    public abstract void setFrameBitmap(Bitmap bitmap);

    protected void onClick(View view) {
        switch (view.getId()) {
            // Closes the sticker list and returns to the category list.
            case R.id.btnDone:
                liststicker.setVisibility(View.GONE);
                rvFramesCategory.setVisibility(View.VISIBLE);
                break;
            case R.id.bDone:
                hideEditor();
                break;
            // Asks the gallery for exactly one image; the host activity gets the result under
            // request code 501.
            case R.id.bReplace:
                Intent i = new Intent(getActivity(), GalleryActivity.class);
                // to get multiple select
                i.putExtra("is_multi_select", true);
                i.putExtra("exact_select_images", 1);
                i.putExtra("max_select_images", 1);
                getActivity().startActivityForResult(i, 501);
                break;
            // Swapping then waits for the next frame tap, which FrameClickListener handles.
            case R.id.b_swap:
                swapMode = true;
                txtSwapDialog.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Connects one sticker's callbacks to this fragment's sticker list and canvas.
     */
    class StickerListener implements StickerView1.OperationListener {

        private final StickerView1 view;

        public StickerListener(StickerView1 stickerView) {
            this.view = stickerView;
        }

        @Override
        public void onDeleteClick() {
            // Removing the sticker from both keeps the list and the canvas in step.
            stickers.remove(view);
            frameLayout.removeView(view);
        }

        @Override
        public void onEdit(StickerView1 sticker) {
            // Editing a sticker ends any frame edit, so only one kind of edit is shown at a time.
            if (activeSticker != null) {
                activeSticker.setInEdit(false);
            }
            activeSticker = sticker;
            activeSticker.setInEdit(true);
            hideEditor();
        }

        @Override
        public void onTop(StickerView1 stickerView1) {

            // Moves the sticker to the end of the list unless it is already last: in [a, b, c], a
            // call for a gives [b, c, a].
            int n = stickers.indexOf(stickerView1);
            if (n != (stickers.size() - 1)) {
                stickers.add(stickers.size(), stickers.remove(n));
            }
        }
    }

    /**
     * Handles taps on one frame, in both select mode and swap mode.
     */
    class FrameClickListener implements View.OnClickListener {

        private final BFrame frame;

        public FrameClickListener(BFrame frameDef) {
            this.frame = frameDef;
        }

        @Override
        public void onClick(View v) {
            // In select mode, a second tap on the selected frame closes the editor and a tap on
            // any other frame selects that frame.
            if (!swapMode) {
                // Selecting a frame takes edit mode off any sticker.
                setActiveSticker(null);
                if (frame == selectedFrame) {
                    hideEditor();
                } else {
                    showPanel(bottomBarEditImage);
                    clearSelectedFrame();
                    selectedFrame = frame;
                    ((CustomClipView) selectedFrame.imageView.getParent()).setHighlighted(true);
                }
            } else {
                if (frame != selectedFrame) {
                    // swap the bitmaps of the selected frame and the tapped one
                    Bitmap tmp = selectedFrame.bitmap;
                    // setFrameBitmap acts on selectedFrame, so the tapped frame's bitmap first
                    // goes to the old selection; then the selection moves and the kept bitmap goes
                    // to the tapped frame.
                    setFrameBitmap(frame.bitmap);
                    clearSelectedFrame();
                    selectedFrame = frame;
                    setFrameBitmap(tmp);
                    ((CustomClipView) selectedFrame.imageView.getParent()).setHighlighted(true);
                    // Swap mode ends after one exchange, and the tapped frame stays selected.
                    swapMode = false;
                    txtSwapDialog.setVisibility(View.GONE);
                } else {
                    // Tapping the selected frame itself cancels the swap and closes the editor.
                    hideEditor();
                }
            }
        }

    }
}
