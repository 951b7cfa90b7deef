/*
 * Builds a photo-grid collage screen. onCreate loads the layout and sticker definitions that match
 * the number of selected images. onLayoutSelected then builds one view per frame of the chosen
 * layout inside frameContainer and binds a photo to each. Enabled frames get a blurred, cropped
 * copy of their photo as a backdrop, and other frames get a TouchImageView whose photo is loaded
 * by Glide and, in parallel, by bitmapLoader. Tab clicks go through onClick to showPanel and
 * highlightTab, and border margin, border radius and background resource changes are pushed into
 * the frames. selectedFrame is shared with other screens through BBaseActivity.sharedFrame, and
 * setFrameBitmap or replaceFrameImage put a result back into that frame.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.adapter.BBackgroundAdapter;
import brivador.beautyplus.beautypluscamera.baseclass.BBaseActivity;
import brivador.beautyplus.beautypluscamera.component.BBlurBuilder;
import brivador.beautyplus.beautypluscamera.component.CustomClipView;
import brivador.beautyplus.beautypluscamera.component.TouchImageView;
import brivador.beautyplus.beautypluscamera.model.BFrame;
import brivador.beautyplus.beautypluscamera.model.BLayoutDefMain;
import brivador.beautyplus.beautypluscamera.model.BLayoutDefinition;
import brivador.beautyplus.beautypluscamera.model.BLayoutDefinitionCategory;
import brivador.beautyplus.beautypluscamera.model.BSaveSerializableFile;
import brivador.beautyplus.beautypluscamera.model.BStickerCategory;
import brivador.beautyplus.beautypluscamera.utility.BICallBack;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class BPhotoGridFrag extends BaseCollageFragment {

    /**
     * Extra multiplier on top of scale when sizing decodes; a frame 200 units wide at scale 1.5 is
     * decoded 200 * 1.5 * 3 = 900 px wide.
     */
    private final float defaultScale = 3.0F;
    boolean viewReady;
    /**
     * Layouts of the first category from the definition file for the current image count; entry 0
     * is the default layout used when no layout has been chosen yet.
     */
    private ArrayList layoutDefs;
    private ArrayList stickerList;
    /**
     * 0 means no background resource is chosen, so frameLayout shows bg_holder and enabled frames
     * stay visible; any other value is a resource id, and enabled frames are hidden while it is
     * set.
     */
    int bgResId;
    @BindView(R.id.txtStyles)
    TextView txtStyles;
    @BindView(R.id.txtEffects)
    TextView txtEffects;
    @BindView(R.id.txtBackgrond)
    TextView txtBackgrond;
    @BindView(R.id.bSticker)
    TextView bSticker;
    @BindView(R.id.contBg)
    View contBg;
    @BindView(R.id.rvBgs)
    RecyclerView rvBgs;
    @BindView(R.id.contBgColor)
    View contBgColor;
    @BindView(R.id.sbBgColor)
    ColorSeekBar sbBgColor;
    @BindView(R.id.sbCont)
    View sbCont;
    @BindView(R.id.sbBorderMargin)
    SeekBar sbBorderMargin;
    @BindView(R.id.sbBorderRadius)
    SeekBar sbBorderRadius;
    /**
     * Applied as equal margins on all four sides of each non-enabled frame's clip view; it
     * survives layout changes because onLayoutSelected reapplies it.
     */
    private int borderMargin = 3;
    private int borderRadius = 0;
    /**
     * Horizontal layout-unit-to-pixel factor taken from the last onLayoutSelected; loadFrameImage
     * multiplies frame sizes by it.
     */
    private float scale = 1.0F;
    private BBackgroundAdapter bgAdapter;
    private SeekBar.OnSeekBarChangeListener seekListener = new BPhotoGridFrag$BorderSeekBarListener(this);
    private BICallBack callback = new BackgroundCallBack();
    /**
     * Blocks a second startAction until onResume clears it, so repeated taps cannot open the
     * filter screen twice.
     */
    private boolean actionStarted;

    private void initDefaults() {

    }

    /**
     * Marks the given tab active by colour and icon and resets the other three; a view that is not
     * one of the four tabs changes nothing.
     */
    private void highlightTab(TextView bBlend) {
        final int colorNormal = ContextCompat.getColor(getActivity(), R.color.colorTextNormal);
        final int colorHighlight = ContextCompat.getColor(getActivity(), R.color.colorTextHighlight);
        if (bBlend == txtStyles) {
            txtStyles.setTextColor(colorHighlight);
            txtEffects.setTextColor(colorNormal);
            txtBackgrond.setTextColor(colorNormal);
            bSticker.setTextColor(colorNormal);
            txtStyles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_styles_active, 0, 0);
            txtEffects.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_effect, 0, 0);
            txtBackgrond.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_background_normal, 0, 0);
            bSticker.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_timelapse, 0, 0);

        } else if (bBlend == txtEffects) {
            txtStyles.setTextColor(colorNormal);
            txtEffects.setTextColor(colorHighlight);
            txtBackgrond.setTextColor(colorNormal);
            bSticker.setTextColor(colorNormal);
            txtStyles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_styles_normal, 0, 0);
            txtEffects.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_effect_active, 0, 0);
            txtBackgrond.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_background_normal, 0, 0);
            bSticker.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_timelapse, 0, 0);


        } else if (bBlend == txtBackgrond) {
            txtStyles.setTextColor(colorNormal);
            txtEffects.setTextColor(colorNormal);
            txtBackgrond.setTextColor(colorHighlight);
            bSticker.setTextColor(colorNormal);
            txtStyles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_styles_normal, 0, 0);
            txtEffects.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_effect, 0, 0);
            txtBackgrond.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_background_active, 0, 0);
            bSticker.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_timelapse, 0, 0);
        } else if (bBlend == bSticker) {
            txtStyles.setTextColor(colorNormal);
            txtEffects.setTextColor(colorNormal);
            txtBackgrond.setTextColor(colorNormal);
            bSticker.setTextColor(colorHighlight);
            txtStyles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_styles_normal, 0, 0);
            txtEffects.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_effect, 0, 0);
            txtBackgrond.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_background_normal, 0, 0);
            bSticker.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_timelapse_active, 0, 0);
        }
    }

    /**
     * A frame that still holds a live bitmap shows it directly with no reload. Otherwise the
     * decode size is stored in bFrame.index (width) and bFrame.category (height). Glide fills the
     * image view at once, with a placeholder until loaded, while bitmapLoader decodes the same
     * path separately so FrameCallBack can keep the bitmap in bFrame.bitmap.
     */
    private void loadFrameImage(final BFrame bFrame) {
        if (bFrame.bitmap != null && !bFrame.bitmap.isRecycled()) {
            bFrame.imageView.setImageBitmap(bFrame.bitmap);
        } else {
            bFrame.index = (int) (bFrame.width * scale * defaultScale);
            bFrame.category = (int) (bFrame.height * scale * defaultScale);
            int maxDecode = Math.max(bFrame.index, bFrame.category);
            Glide.with(getActivity()).load(bFrame.tag).placeholder(R.color.bg_holder).override(bFrame.index, bFrame.category).into(bFrame.imageView);
            // A load still running for the photo this frame held before must not deliver over it.
            if (bFrame.task != null) {
                bFrame.task.cancel(true);
            }
            // The returned task is kept on the frame so the next call for this frame can cancel
            // it.
            bFrame.task = bitmapLoader.loadBitmapAsync(new FrameCallBack(bFrame), bFrame.tag, bFrame.index, bFrame.category);
        }
    }

    /**
     * Frame geometry is in layout units and is scaled to pixels per axis; posX 50 with scaleX 2.0
     * places the container at x = 100. The view chain is container, then clipView, then imageView,
     * and setBorderMargin and setBorderRadius depend on imageView's parent being the
     * CustomClipView.
     */
    private void addFrame(BFrame frameDef, float scaleX, float scaleY, String tag, FrameLayout frame) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (frameDef.width * scaleX), (int) (frameDef.height * scaleY));
        final FrameLayout container = new FrameLayout(getActivity());
        container.setX(frameDef.posX * scaleX);
        container.setY(frameDef.posY * scaleY);
        container.setLayoutParams(params);
        FrameLayout.LayoutParams frameparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        CustomClipView clipView = new CustomClipView(frameDef, getActivity());
        clipView.setLayoutParams(frameparams);
        ImageView imageView;
        // Enabled frames get a fixed blurred bitmap and no click handling; all other frames get a
        // zoomable TouchImageView that opens the editor on click.
        if (frameDef.enabled) {
            imageView = new ImageView(getActivity());
            // blurred copy of the image, enlarged by 20% and centered inside the frame bounds
            Paint paint;
            // The blur source is decoded at the frame's pixel size, so the blur works on a small
            // bitmap.
            Bitmap bg = BBlurBuilder.blur(getActivity(), bitmapLoader.loadScaledBitmap(tag, params.width, params.height));
            Canvas canvas1;

            // Width-to-height ratio of the blurred image, used to scale it while keeping its
            // shape.
            float tscale = (float) bg.getWidth() / (float) bg.getHeight();

            float tw, th;
            // Picks the smallest size that covers the frame in both directions. For a 400x200
            // image (ratio 2) in a 300x300 frame: th = 300, tw = 600, which already covers the
            // width, so the size stays 600x300.
            if (bg.getWidth() > bg.getHeight()) {
                th = (float) params.height;
                tw = tscale * th;
                if (tw < params.width) {
                    tw = (float) params.width;
                    th = tw / tscale;
                }
            } else {
                tw = (float) params.width;
                th = tw / tscale;
                if (th < params.height) {
                    th = (float) params.height;
                    tw = th * tscale;
                }
            }
            // The 20% enlargement pushes the blurred edges outside the frame. Continuing the
            // example, 600x300 becomes 720x360, so tx = (300 - 720) / 2 = -210 and ty = (300 -
            // 360) / 2 = -30, which centres the image.
            tw *= 1.2f;
            th *= 1.2f;
            float tx = ((float) params.width - tw) / 2.0f;
            float ty = ((float) params.height - th) / 2.0f;
            bg = Bitmap.createScaledBitmap(bg, (int) tw, (int) th, true);

            // An opaque white mask is scaled to the frame size. SRC_IN draws the source only where
            // the destination is opaque, so joined ends up as the enlarged blur cropped to exactly
            // the frame's pixels.
            Bitmap imgMask = Bitmap.createBitmap((int) tw, (int) th, Bitmap.Config.ARGB_8888);
            imgMask.eraseColor(Color.WHITE);
            // width-height output
            Bitmap res = Bitmap.createScaledBitmap(imgMask, params.width, params.height, true);
            // canvas to draw
            Bitmap joined = res.copy(res.getConfig(), true);
            canvas1 = new Canvas(joined);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas1.drawBitmap(bg, tx, ty, paint);
            // Only the scaled source is recycled; joined is a separate bitmap that the frame keeps
            // as its current image.
            bg.recycle();

            imageView.setImageBitmap(joined);
            frameDef.bind(tag, imageView);
            frameDef.bitmap = joined;
            // Enabled frames are the blurred backdrop images; while a background resource is
            // chosen they stay hidden, in step with BackgroundCallBack.
            if (bgResId != 0) {
                imageView.setVisibility(View.GONE);
            }
        } else {
            TouchImageView touchIv = new TouchImageView(getActivity());
            imageView = touchIv;

            // bind receives the path and view before loadFrameImage runs, and loadFrameImage reads
            // bFrame.tag and bFrame.imageView.
            frameDef.bind(tag, imageView);


            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            loadFrameImage(frameDef);

            imageView.setOnClickListener(new FrameClickListener(frameDef));
        }

        clipView.addView(imageView);
        container.addView(clipView);
        frame.addView(container);
    }

    /**
     * The adapter is created once and attached only when the RecyclerView does not already hold
     * it, so repeated calls keep the list as it is.
     */
    public void setupBgAdapter(){
        if (bgAdapter == null) {
            bgAdapter = new BBackgroundAdapter(getActivity(), callback);
        }
        if (rvBgs.getAdapter() != bgAdapter) {
            rvBgs.setAdapter(bgAdapter);
        }
    }

    public void applyFrames() {
       setLayouts(layoutDefs);
    }

    /**
     * Back closes the innermost open UI first: the image editor, then the sticker list (returning
     * to categories), then the colour picker (returning to the background list). Only when none is
     * open does it leave the screen.
     */
    public void onBackPressed() {
        if (bottomBarEditImage.getVisibility() != View.GONE) {
            hideEditor();
        } else if (liststicker.getVisibility() == View.VISIBLE) {
            liststicker.setVisibility(View.GONE);
            rvFramesCategory.setVisibility(View.VISIBLE);
        } else if (contBgColor.getVisibility() != View.GONE) {
            showPanel(contBg);
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().overridePendingTransition(R.anim.slide_down_out, R.anim.slide_down_in);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateCollage(inflater, container, R.layout.b_collage_photogrid);
    }

    protected void onReset() {

    }

    /**
     * Takes the bitmap returned by an editing screen for selectedFrame. A pending ACTION_EDIT is
     * consumed here and marks the frame selected. loadFrameImage then shows the bitmap directly
     * because it is set and not recycled.
     */
    public void setFrameBitmap(Bitmap bitmap) {
        selectedFrame.bitmap = bitmap;
        if(pendingAction!=null) {
            if (pendingAction.equals("ACTION_EDIT")) {
                selectedFrame.selected = true;
                pendingAction = null;
            }
        }
        loadFrameImage(selectedFrame);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The definition file is chosen by how many images were picked, so every layout offered
        // matches that image count.
        BLayoutDefMain defMain = BSaveSerializableFile.getInstance().loadLayoutForIndex(getActivity(), selectedImages.size());
        layoutDefs = ((BLayoutDefinitionCategory) defMain.layouts.get(0)).layouts;
        stickerList = ((BStickerCategory) defMain.stickerCategories.get(0)).stickers;
        bgResId = 0;
    }


    /**
     * The edit bar and the bottom bar replace each other. The five tool panels share one slot, so
     * all of them are hidden before the requested one is shown. Any other view is only made
     * visible.
     */
    public void showPanel(View panelToShow) {
        if (panelToShow == bottomBarEditImage) {
            contBottomBar.setVisibility(View.GONE);
        } else if (panelToShow == contBottomBar) {
            bottomBarEditImage.setVisibility(View.GONE);
        } else if (panelToShow == rvFrames1 || panelToShow == sbCont || panelToShow == contBg || panelToShow == contBgColor || panelToShow == rvFramesCont) {
            contBg.setVisibility(View.GONE);
            contBgColor.setVisibility(View.GONE);
            rvFrames1.setVisibility(View.GONE);
            sbCont.setVisibility(View.GONE);
            rvFramesCont.setVisibility(View.GONE);
        }
        if (panelToShow.getVisibility() != View.VISIBLE) {
            panelToShow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        initDefaults();
        rvBgs.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        sbBorderMargin.setProgress(borderMargin);
        sbBorderRadius.setProgress(borderRadius);
        sbBorderMargin.setOnSeekBarChangeListener(seekListener);
        sbBorderRadius.setOnSeekBarChangeListener(seekListener);
        // The first display uses the first layout. If the view is recreated while currentLayout is
        // kept, force = true rebuilds it, because the earlier frame views are gone.
        if (currentLayout == null) {
            onLayoutSelected((BLayoutDefinition) layoutDefs.get(0), false);
        } else {
            onLayoutSelected(currentLayout, true);
        }


        // Opens on the Styles tab, which also calls applyFrames.
        onClick(txtStyles);
        setupBgAdapter();
        sbBgColor.setMaxPosition(100);
        sbBgColor.setOnColorChangeListener(new BPhotoGridFrag$BackgroundColorListener(this));
        frameLayout.setBackgroundResource(R.color.bg_holder);
    }


    @Override
    protected void onLayoutSelected(BLayoutDefinition layoutDefinition, boolean force) {
        // Selecting the layout already shown does nothing unless force is set, so frames and
        // loaded bitmaps are not rebuilt needlessly.
        if (layoutDefinition != currentLayout || force) {
            clearLayout();
            onReset();
            currentLayout = layoutDefinition;
            frameLayout.removeAllViews();

            RelativeLayout.LayoutParams rlayout = applyLayoutParams(layoutDefinition);
            frameContainer = new FrameLayout(getActivity());
            frameContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Drawable drawable = layoutDefinition.computeSize(getResources());
            if (drawable != null) {
                frameContainer.setForeground(drawable);
            }
            frameLayout.addView(frameContainer);
            // sx and sy map layout units to on-screen pixels. Only sx is kept in scale, so decode
            // sizes in loadFrameImage follow the horizontal factor.
            float sx = rlayout.width / layoutDefinition.layoutWidth;
            float sy = rlayout.height / layoutDefinition.layoutHeight;
            scale = sx;

            boolean enable = true;
            for (int i = 0; i < layoutDefinition.frames.size(); i++) {
                BFrame bFrame = layoutDefinition.frames.get(i);
                String tag;
                // When the layout has more frames than images, the extra frames reuse the first
                // image; with 2 images and 3 frames, frame 2 shows image 0.
                if ((selectedImages.size() - 1) < i) {
                    tag = selectedImages.get(0);
                } else {
                    tag = selectedImages.get(i);
                }
                addFrame(bFrame, sx, sy, tag, frameContainer);
                // enable stays true only if every frame has a label or is enabled; in that case
                // the radius seek bar is disabled.
                if (bFrame.label != null || bFrame.enabled) {
                } else {
                    enable = false;
                }
            }
            frameContainer.setOnClickListener(new CloseEditorClickListener());
            // The new clip views start without margin or radius, so the current seek bar values
            // are applied again after each rebuild.
            setBorderMargin(borderMargin);
            setBorderRadius(borderRadius);

            if (enable) {
                sbBorderRadius.setEnabled(false);
            } else {
                sbBorderRadius.setEnabled(true);
            }
        }
    }

    private String pendingAction;

    /**
     * Only one action that opens a screen may run at a time. actionStarted is cleared again in
     * onResume(). The selected frame is handed over through the static BBaseActivity.sharedFrame.
     */
    public void startAction(String action) {
        if (!actionStarted) {
            this.pendingAction = action;
            BBaseActivity.sharedFrame = selectedFrame;
            if (action.equals("ACTION_FILTER")) {
                actionStarted = true;
                ((BBaseActivity) getActivity()).openFragment(BFilterFrag.class.getName(), null, 101);
            }
        }
    }



    /**
     * Only the first path is used. The old bitmap is recycled and cleared so loadFrameImage
     * decodes the new path instead of showing the old image.
     */
    public void replaceFrameImage(ArrayList paths) {
        if (selectedFrame != null) {
            if (selectedFrame.bitmap != null && !selectedFrame.bitmap.isRecycled()) {
                selectedFrame.bitmap.recycle();
                selectedFrame.bitmap = null;
                selectedFrame.selected = false;
            }

            // The first entry equal to the frame's old path is replaced in place, which keeps the
            // order that onLayoutSelected uses to assign images to frames.
            for(int i=0;i<selectedImages.size();i++){
                if(selectedImages.get(i).equals(selectedFrame.tag)){
                    selectedImages.remove(i);
                    selectedImages.add(i, (String) paths.get(0));
                    break;
                }
            }

            selectedFrame.tag = (String) paths.get(0);
            loadFrameImage(selectedFrame);
        }
    }

    /**
     * Applies only to non-enabled frames; the blurred backdrops keep filling their container.
     * currentLayout must already be set.
     */
    public void setBorderMargin(int margin) {
        borderMargin = margin;
        for (int i = 0; i < currentLayout.frames.size(); i++) {
            if (!currentLayout.frames.get(i).enabled) {
                ViewParent parent = currentLayout.frames.get(i).imageView.getParent();
                CustomClipView view = ((CustomClipView) parent);
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) view.getLayoutParams();
                int cnt = borderMargin;
                params1.setMargins(cnt, cnt, cnt, cnt);
                view.setLayoutParams(params1);
            }
        }
    }

    /**
     * Stores the radius on each non-enabled frame's clip view and redraws it; clipping keeps the
     * child image inside the view's bounds.
     */
    public void setBorderRadius(int radius) {
        borderRadius = radius;
        for (int i = 0; i < currentLayout.frames.size(); i++) {
            if (!currentLayout.frames.get(i).enabled) {
                CustomClipView clipView = ((CustomClipView) currentLayout.frames.get(i).imageView.getParent());
                clipView.setClipChildren(true);
                clipView.radius = radius;
                clipView.invalidate();
            }
        }
    }

    @Override
    public void onDestroy() {
        onReset();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Clears the guard when the fragment returns to the foreground, so the next startAction
        // can open a screen.
        actionStarted = false;
        setupCategories();
        super.onResume();
    }

    @OnClick({R.id.txt_styles, R.id.txt_effects, R.id.txt_backgrond, R.id.btnDone1, R.id.btnChangeStyle, R.id.bDone, R.id.bReplace, R.id.bFilter, R.id.b_swap, R.id.bEdit, R.id.b_sticker, R.id.btnDone})
    protected void onClick(View view) {
        // Tab clicks show their panel and highlight their tab. Filter and edit go through
        // startAction, and ids not handled here fall through to the base class.
        switch (view.getId()) {
            case R.id.btnChangeStyle:
                showPanel(contBgColor);
                break;
            case R.id.txt_styles:
                showPanel(rvFrames1);
                highlightTab(txtStyles);
                applyFrames();
                break;
            case R.id.txt_effects:
                showPanel(sbCont);
                highlightTab(txtEffects);
                break;
            case R.id.txt_backgrond:
                showPanel(contBg);
                highlightTab(txtBackgrond);
                break;
            case R.id.b_sticker:
                showPanel(rvFramesCont);
                highlightTab(bSticker);
                break;
            case R.id.btnDone1:
                showPanel(contBg);
                break;
            case R.id.bFilter:
                startAction("ACTION_FILTER");
                break;
            case R.id.bEdit:
                startAction("ACTION_EDIT");
                break;
            default:
                super.onClick(view);
        }
    }

    /**
     * Tapping the frame container outside an image closes the image editor.
     */
    class CloseEditorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onReset();
            hideEditor();
        }
    }

    /**
     * Keeps the decoded bitmap on its frame, so later loadFrameImage calls reuse it. A null result
     * or a detached fragment is ignored. It does not touch the view, which Glide has already
     * filled.
     */
    class FrameCallBack implements BICallBack {

        private final BFrame frame;

        public FrameCallBack(BFrame frame) {
            this.frame = frame;
        }

        @Override
        public void onResult(Object result) {
            if (result == null || getActivity() == null) {
                return;
            }
            frame.bitmap = (Bitmap) result;
        }
    }

    /**
     * The result is a drawable resource id, with 0 for none. Non-zero hides every enabled backdrop
     * frame so the chosen background shows; 0 restores the placeholder colour and the backdrops.
     */
    class BackgroundCallBack implements BICallBack
    {
        @Override
        public void onResult(Object result) {
            bgResId = (Integer) result;
            if (bgResId == 0) {
                frameLayout.setBackgroundResource(R.color.bg_holder);
            } else {
                frameLayout.setBackgroundResource(bgResId);
            }
            for (int i = 0; i < currentLayout.frames.size(); i++) {
                if (currentLayout.frames.get(i).enabled) {
                    if (bgResId == 0) {
                        currentLayout.frames.get(i).imageView.setVisibility(View.VISIBLE);
                    } else {
                        currentLayout.frames.get(i).imageView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
