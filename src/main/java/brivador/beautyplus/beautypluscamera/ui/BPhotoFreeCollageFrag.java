/*
 * Builds a scrapbook canvas from the chosen photos and lets the user rearrange, restyle and remove
 * them. onCreate loads the layouts for the photo count; onViewCreated wires the background, colour
 * and border controls and lays out the current or first layout through onLayoutSelected. That
 * method turns photo frames of the layout into white pieces, each holding a clip view and image
 * scaled from layout units to canvas pixels, and loadPiece fills each image asynchronously. The
 * pieces list, selectedImages and the views in frameContainer are kept in step by layout, replace
 * and delete; PieceTouchListener moves each piece and feeds taps and long presses back to the
 * fragment.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.adapter.BBackgroundAdapter;
import brivador.beautyplus.beautypluscamera.baseclass.BBaseActivity;
import brivador.beautyplus.beautypluscamera.component.CustomClipView;
import brivador.beautyplus.beautypluscamera.model.BFrame;
import brivador.beautyplus.beautypluscamera.model.BLayoutDefinition;
import brivador.beautyplus.beautypluscamera.model.BLayoutDefinitionCategory;
import brivador.beautyplus.beautypluscamera.model.BSaveSerializableFile;
import brivador.beautyplus.beautypluscamera.utility.BICallBack;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.util.ArrayList;

/**
 * Scrapbook: each chosen photo is a piece on the canvas that a drag moves and two fingers scale
 * and turn; the chosen style gives the pieces their starting places.
 */
public class BPhotoFreeCollageFrag extends BaseCollageFragment implements View.OnClickListener {
    SeekBar sbBorderMargin;
    SeekBar sbBorderRadius;
    TextView txtStyles;
    TextView txtEffects;
    TextView txtBackgrond;
    TextView bSticker;
    View sbCont;
    ColorSeekBar sbBgColor;
    RecyclerView rvBgs;
    View contBg;
    View contBgColor;
    View saveDialog;
    View deleteDialog;
    /**
     * Layouts for the current photo count, loaded once in onCreate; their BFrame objects are the
     * ones the pieces use, so choosing a layout again reuses and overwrites the same frames.
     */
    ArrayList layoutDefs;
    /**
     * Frames that currently have a piece on the canvas, in the order their photos were taken from
     * selectedImages; applyBorders and delete work from this list.
     */
    ArrayList<BFrame> pieces = new ArrayList<>();
    /**
     * The frame whose piece was long-pressed, kept until the delete dialog's yes or no button is
     * tapped.
     */
    BFrame pressedFrame;
    /**
     * Border width in pixels around each photo inside its piece; the radius below is its corner
     * rounding. Both follow the two seek bars.
     */
    int borderMargin = 3;
    int borderRadius;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader clamps the count to 1..9, so 12 photos get the 9-photo layouts; its result
        // has a single category, taken here. selectedImages must already hold the chosen photos at
        // this point.
        layoutDefs = ((BLayoutDefinitionCategory) BSaveSerializableFile.getInstance().loadLayoutForIndex(getActivity(), selectedImages.size()).layouts.get(0)).layouts;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCollage(inflater, container, R.layout.b_collage_scrapbook);
        saveDialog = view.findViewById(R.id.scrap_save_dialog);
        deleteDialog = view.findViewById(R.id.scrap_delete_dialog);
        // The replace, filter and done buttons share this fragment's onClick; ids it does not
        // handle fall through to the base class.
        for (int id : new int[]{R.id.bReplace, R.id.bFilter, R.id.bDone, R.id.btnDone}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        frameLayout.setBackgroundResource(R.color.bg_holder);
        rvBgs.setAdapter(new BBackgroundAdapter(getActivity(), new BICallBack() {
            @Override
            public void onResult(Object resId) {
                // The adapter reports 0 for the plain choice, which restores the default backdrop
                // colour.
                frameLayout.setBackgroundResource((Integer) resId == 0 ? R.color.bg_holder : (Integer) resId);
            }
        }));
        sbBgColor.setMaxPosition(100);
        sbBgColor.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                frameLayout.setBackgroundColor(color);
            }
        });
        SeekBar.OnSeekBarChangeListener borderListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both bars are read on any change, so moving either one reapplies margin and
                // radius together.
                borderMargin = sbBorderMargin.getProgress();
                borderRadius = sbBorderRadius.getProgress();
                applyBorders();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // Progress is set before the listener is attached, so these starting values do not call
        // applyBorders before any piece exists.
        sbBorderMargin.setProgress(borderMargin);
        sbBorderRadius.setProgress(borderRadius);
        sbBorderMargin.setOnSeekBarChangeListener(borderListener);
        sbBorderRadius.setOnSeekBarChangeListener(borderListener);
        setupCategories();
        // force rebuilds even when currentLayout is already set, as when the view is created again
        // and the old pieces are gone.
        onLayoutSelected(currentLayout != null ? currentLayout : (BLayoutDefinition) layoutDefs.get(0), true);
        // Runs the click handler with the styles tab so the screen opens on the layout list with
        // that tab highlighted.
        onClick(txtStyles);
    }

    /** Lays a piece for each chosen photo on the photo frames of the layout, in order. */
    @Override
    protected void onLayoutSelected(BLayoutDefinition layoutDefinition, boolean force) {
        // Choosing the current layout again does nothing unless forced.
        if (layoutDefinition == currentLayout && !force) {
            return;
        }
        hideEditor();
        clearLayout();
        currentLayout = layoutDefinition;
        pieces.clear();
        frameLayout.removeAllViews();
        // scale maps layout units to canvas pixels: a 300-unit-wide layout on a 900-pixel canvas
        // gives 3, so a frame [10, 20, 100, 150] becomes a 300 by 450 piece at (30, 60).
        float scale = applyLayoutParams(layoutDefinition).width / layoutDefinition.layoutWidth;
        frameContainer = new FrameLayout(getActivity());
        frameLayout.addView(frameContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (BFrame frame : layoutDefinition.frames) {
            // Only frames whose enabled flag is false get a piece, and only until every photo has
            // one; further frames stay empty and photos beyond the frame count are left out.
            if (!frame.enabled && pieces.size() < selectedImages.size()) {
                FrameLayout piece = new FrameLayout(getActivity());
                piece.setLayoutParams(new FrameLayout.LayoutParams((int) (frame.width * scale), (int) (frame.height * scale)));
                piece.setX(frame.posX * scale);
                piece.setY(frame.posY * scale);
                piece.setBackgroundColor(Color.WHITE);
                CustomClipView clipView = new CustomClipView(frame, getActivity());
                ImageView imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                clipView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                piece.addView(clipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                piece.setOnTouchListener(new PieceTouchListener(frame));
                frameContainer.addView(piece);
                // The photo is the next unused entry of selectedImages, matching this frame's
                // position in pieces.
                frame.bind(selectedImages.get(pieces.size()), imageView);
                // index and category carry the piece's pixel width and height to loadPiece, which
                // passes them as the size to load.
                frame.index = piece.getLayoutParams().width;
                frame.category = piece.getLayoutParams().height;
                loadPiece(frame);
                pieces.add(frame);
            }
        }
        applyBorders();
    }

    private void loadPiece(final BFrame frame) {
        // Clearing bitmap and selected drops an earlier filtered result whenever the photo is
        // reloaded or replaced.
        frame.bitmap = null;
        frame.selected = false;
        // A frame's earlier load is cancelled before a new one starts, as happens when a layout is
        // chosen again or its photo is replaced.
        if (frame.task != null) {
            frame.task.cancel(true);
        }
        frame.task = bitmapLoader.loadBitmapAsync(new BICallBack() {
            @Override
            public void onResult(Object result) {
                // A null result leaves the piece blank white, and a result arriving after the
                // fragment has left its activity is dropped.
                if (result != null && getActivity() != null) {
                    frame.bitmap = (Bitmap) result;
                    frame.imageView.setImageBitmap(frame.bitmap);
                }
            }
        }, frame.tag, frame.index, frame.category);
    }

    /** The margin is a white border inside each piece; the radius rounds the photo's corners. */
    void applyBorders() {
        for (BFrame frame : pieces) {
            // The clip view is the image's parent; the piece's white background shows through the
            // margin as a border, so margin 3 on a 300 by 450 piece leaves a 294 by 444 photo.
            CustomClipView clipView = (CustomClipView) frame.imageView.getParent();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clipView.getLayoutParams();
            params.setMargins(borderMargin, borderMargin, borderMargin, borderMargin);
            clipView.setLayoutParams(params);
            // The radius is stored on the clip view, and invalidate makes it redraw with the new
            // corners.
            clipView.radius = borderRadius;
            clipView.invalidate();
        }
    }

    public void showPanel(View panel) {
        // Panels come in two groups: the two bottom bars replace each other, and the four tab
        // panels replace each other; only the requested panel's group is hidden before it is
        // shown.
        if (panel == bottomBarEditImage || panel == contBottomBar) {
            bottomBarEditImage.setVisibility(View.GONE);
            contBottomBar.setVisibility(View.GONE);
        } else {
            rvFrames1.setVisibility(View.GONE);
            sbCont.setVisibility(View.GONE);
            contBg.setVisibility(View.GONE);
            rvFramesCont.setVisibility(View.GONE);
        }
        panel.setVisibility(View.VISIBLE);
    }

    private void showTab(TextView tab, View panel) {
        showPanel(panel);
        for (TextView view : new TextView[]{txtStyles, txtEffects, txtBackgrond, bSticker}) {
            // Only the opened tab gets the highlight colour; the other three are reset.
            view.setTextColor(ContextCompat.getColor(getActivity(), view == tab ? R.color.colorTextHighlight : R.color.colorTextNormal));
        }
    }

    public void setFrameBitmap(Bitmap bitmap) {
        // Needs a selected frame; selected marks that this bitmap was set here, and the next
        // loadPiece clears that mark.
        selectedFrame.bitmap = bitmap;
        selectedFrame.selected = true;
        selectedFrame.imageView.setImageBitmap(bitmap);
    }

    public void replaceFrameImage(ArrayList paths) {
        if (selectedFrame != null) {
            // Only the first path is used; it takes the old photo's place in selectedImages, so
            // the photo order stays the same for a later layout change.
            selectedImages.set(selectedImages.indexOf(selectedFrame.tag), (String) paths.get(0));
            selectedFrame.tag = (String) paths.get(0);
            loadPiece(selectedFrame);
        }
    }

    public void handleBack() {
        // Back asks first: yes saves and finishes, no pops the fragment without saving.
        saveDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_styles:
                showTab(txtStyles, rvFrames1);
                setLayouts(layoutDefs);
                break;
            case R.id.txt_effects:
                showTab(txtEffects, sbCont);
                break;
            case R.id.txt_backgrond:
                showTab(txtBackgrond, contBg);
                break;
            case R.id.b_sticker:
                showTab(bSticker, rvFramesCont);
                break;
            case R.id.b_pick_bg:
                rvBgs.setVisibility(View.VISIBLE);
                contBgColor.setVisibility(View.GONE);
                break;
            case R.id.b_bg_color:
                rvBgs.setVisibility(View.GONE);
                contBgColor.setVisibility(View.VISIBLE);
                break;
            case R.id.bFilter:
                // The filter screen reads the selected frame from this static field, and 101 is
                // passed as the request code.
                BBaseActivity.sharedFrame = selectedFrame;
                ((BBaseActivity) getActivity()).openFragment(BFilterFrag.class.getName(), null, 101);
                break;
            case R.id.btn_yes:
                saveDialog.setVisibility(View.GONE);
                saveAndFinish();
                break;
            case R.id.btn_no:
                saveDialog.setVisibility(View.GONE);
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_yes_delete:
                // If the removed piece is the one being edited, the editor closes first so it does
                // not keep editing a removed frame.
                if (pressedFrame == selectedFrame) {
                    hideEditor();
                }
                pieces.remove(pressedFrame);
                // Removing the path by value drops its first equal entry, so a later layout change
                // lays out one photo fewer.
                selectedImages.remove(pressedFrame.tag);
                // The image sits in the clip view, which sits in the piece; the piece is what
                // frameContainer holds.
                frameContainer.removeView((View) pressedFrame.imageView.getParent().getParent());
                deleteDialog.setVisibility(View.GONE);
                break;
            case R.id.btn_no_delete:
                deleteDialog.setVisibility(View.GONE);
                break;
            default:
                super.onClick(view);
        }
    }

    /**
     * Moves the piece with one finger and scales and turns it with two; a tap selects it and a
     * long press asks whether to remove it. Points are taken in the canvas's coordinates, since
     * the piece itself moves under the finger.
     */
    class PieceTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
        final BFrame frame;
        final GestureDetector detector;
        float lastX;
        float lastY;
        float lastDistance;
        float lastAngle;

        PieceTouchListener(BFrame frame) {
            this.frame = frame;
            detector = new GestureDetector(getActivity(), this);
        }

        @Override
        public boolean onTouch(View view, MotionEvent viewEvent) {
            // A copy is transformed so the view's own event stays untouched; the copy is recycled
            // once handled.
            MotionEvent event = MotionEvent.obtain(viewEvent);
            event.transform(view.getMatrix());
            detector.onTouchEvent(event);
            // When the first finger lifts while another stays down, the remaining finger is index
            // 1; tracking it keeps the next one-finger move from jumping by the gap between the
            // fingers.
            int first = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            float x = event.getX(first);
            float y = event.getY(first);
            float distance = 0;
            float angle = 0;
            // Distance and angle come from the first two fingers only and stay 0 with one finger.
            if (event.getPointerCount() > 1) {
                float dx = event.getX(1) - event.getX(0);
                float dy = event.getY(1) - event.getY(0);
                distance = (float) Math.hypot(dx, dy);
                angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The touched piece is drawn above the others.
                view.bringToFront();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                if (event.getPointerCount() > 1) {
                    // Scale changes by the ratio of finger distances, so going from 100 to 120
                    // pixels apart multiplies it by 1.2; Y copies X to keep proportions, and
                    // rotation follows the change in angle between the fingers.
                    view.setScaleX(view.getScaleX() * distance / lastDistance);
                    view.setScaleY(view.getScaleX());
                    view.setRotation(view.getRotation() + angle - lastAngle);
                } else {
                    view.setX(view.getX() + x - lastX);
                    view.setY(view.getY() + y - lastY);
                }
            }
            // These are stored on every event, down and pointer down included, so each move is
            // measured from the event before it and a second finger has a baseline before the
            // first two-finger move.
            lastX = x;
            lastY = y;
            lastDistance = distance;
            lastAngle = angle;
            event.recycle();
            // Consuming every event keeps the rest of the gesture coming to this piece.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap goes to a FrameClickListener for this frame, with no view passed.
            new FrameClickListener(frame).onClick(null);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The delete dialog's yes and no buttons act on this frame.
            pressedFrame = frame;
            deleteDialog.setVisibility(View.VISIBLE);
        }
    }
}
