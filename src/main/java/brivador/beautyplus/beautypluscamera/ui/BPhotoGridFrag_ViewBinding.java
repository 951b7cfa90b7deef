/*
 * Binds BPhotoGridFrag's views from the inflated root after the base collage binding. Each
 * required view is looked up by id and stored on a fragment field, and each clickable view gets a
 * debouncing listener that forwards to target.onClick. Twelve views are clickable; their
 * references are also kept here so unbind can detach the listeners after clearing the fragment's
 * fields. Butter Knife's Utils throws if a required id is absent and names the field or method
 * from the description string, so every id used here must exist in the layout.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.R;

import butterknife.internal.Utils;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class BPhotoGridFrag_ViewBinding extends BBaseCollageFragment_ViewBinding {
    /**
     * These click targets are held only for unbind. The first five also back fragment fields; the
     * last seven have no fragment field, so this class is the only place that can clear their
     * listeners.
     */
    private View txtStylesView;
    private View txtEffectsView;
    private View txtBackgrondView;
    private View bStickerView;
    private View bSwapView;
    private View btnDone1View;
    private View btnChangeStyleView;
    private View bDoneView;
    private View bReplaceView;
    private View bFilterView;
    private View bEditView;
    private View btnDoneView;

    public BPhotoGridFrag_ViewBinding(final BPhotoGridFrag target, final View view) {
        // Runs the base binding first; unbind relies on it having set this.target, which unbind
        // casts back to BPhotoGridFrag.
        super(target, view);
        target.sbBorderMargin = Utils.findRequiredViewAsType(view, R.id.sb_border_margin, "field 'sbBorderMargin'", SeekBar.class);
        target.sbBorderRadius = Utils.findRequiredViewAsType(view, R.id.sb_border_radius, "field 'sbBorderRadius'", SeekBar.class);
        // castView checks that the found view is a TextView. The description names both the field
        // and onClick, so an error for a missing id points at both uses.
        target.txtStyles = Utils.castView(Utils.findRequiredView(view, R.id.txt_styles, "field 'txtStyles' and method 'onClick'"),
                R.id.txt_styles, "field 'txtStyles'", TextView.class);
        // The view is held twice, as the fragment field and as txtStylesView, because unbind nulls
        // the field first and still needs this copy to detach the listener.
        this.txtStylesView = target.txtStyles;
        this.txtStylesView.setOnClickListener(new BPhotoGridFrag_ViewBinding$1(this, target));
        target.txtEffects = Utils.castView(Utils.findRequiredView(view, R.id.txt_effects, "field 'txtEffects' and method 'onClick'"),
                R.id.txt_effects, "field 'txtEffects'", TextView.class);
        this.txtEffectsView = target.txtEffects;
        this.txtEffectsView.setOnClickListener(new BPhotoGridFrag_ViewBinding$2(this, target));
        target.txtBackgrond = Utils.castView(Utils.findRequiredView(view, R.id.txt_backgrond, "field 'txtBackgrond' and method 'onClick'"),
                R.id.txt_backgrond, "field 'txtBackgrond'", TextView.class);
        this.txtBackgrondView = target.txtBackgrond;
        this.txtBackgrondView.setOnClickListener(new BPhotoGridFrag_ViewBinding$3(this, target));
        target.bSticker = Utils.castView(Utils.findRequiredView(view, R.id.b_sticker, "field 'bSticker' and method 'onClick'"), R.id.b_sticker, "field 'bSticker'", TextView.class);
        bStickerView = target.bSticker;
        bStickerView.setOnClickListener(new BPhotoGridFrag_ViewBinding$4(this, target));
        // These fields are typed as plain View, so findRequiredView alone suffices and no cast is
        // checked.
        target.sbCont = Utils.findRequiredView(view, R.id.sb_cont, "field 'sbCont'");
        target.contBottomBar = Utils.findRequiredView(view, R.id.cont_bottom_bar, "field 'contBottomBar'");
        target.bottomBarEditImage = Utils.findRequiredView(view, R.id.bottom_bar_edit_image, "field 'bottomBarEditImage'");
        // Only the field is set; this binding attaches no color listener.
        target.sbBgColor = Utils.findRequiredViewAsType(view, R.id.sb_bg_color, "field 'sbBgColor'", ColorSeekBar.class);
        target.rvBgs = Utils.findRequiredViewAsType(view, R.id.rv_bgs, "field 'rvBgs'", RecyclerView.class);
        target.contBg = Utils.findRequiredView(view, R.id.cont_bg, "field 'contBg'");
        target.contBgColor = Utils.findRequiredView(view, R.id.cont_bg_color, "field 'contBgColor'");
        target.bSwap = Utils.castView(Utils.findRequiredView(view, R.id.b_swap, "field 'bSwap' and method 'onClick'"), R.id.b_swap, "field 'bSwap'", TextView.class);
        bSwapView = target.bSwap;
        bSwapView.setOnClickListener(new BPhotoGridFrag_ViewBinding$5(this, target));
        target.txtSwapDialog = Utils.findRequiredViewAsType(view, R.id.txt_swap_dialog, "field 'txtSwapDialog'", TextView.class);
        // From here on the views back no fragment field. Only the click binding is made, so the
        // description names just the method.
        btnDone1View = Utils.findRequiredView(view, R.id.btnDone1, "method 'onClick'");
        btnDone1View.setOnClickListener(new BPhotoGridFrag_ViewBinding$6(this, target));
        btnChangeStyleView = Utils.findRequiredView(view, R.id.btnChangeStyle, "method 'onClick'");
        btnChangeStyleView.setOnClickListener(new BPhotoGridFrag_ViewBinding$7(this, target));
        bDoneView = Utils.findRequiredView(view, R.id.bDone, "method 'onClick'");
        bDoneView.setOnClickListener(new BPhotoGridFrag_ViewBinding$8(this, target));
        bReplaceView = Utils.findRequiredView(view, R.id.bReplace, "method 'onClick'");
        bReplaceView.setOnClickListener(new BPhotoGridFrag_ViewBinding$9(this, target));
        bFilterView = Utils.findRequiredView(view, R.id.bFilter, "method 'onClick'");
        bFilterView.setOnClickListener(new BPhotoGridFrag_ViewBinding$10(this, target));
        bEditView = Utils.findRequiredView(view, R.id.bEdit, "method 'onClick'");
        bEditView.setOnClickListener(new BPhotoGridFrag_ViewBinding$11(this, target));
        btnDoneView = Utils.findRequiredView(view, R.id.btnDone, "method 'onClick'");
        btnDoneView.setOnClickListener(new BPhotoGridFrag_ViewBinding$12(this, target));
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the fragment is still in hand after the base binding
        // finishes its own cleanup.
        final BPhotoGridFrag target = (BPhotoGridFrag) this.target;
        super.unbind();
        // After this these fields read null, so fragment code that runs after unbind must not
        // touch them.
        target.sbBorderMargin = null;
        target.sbBorderRadius = null;
        target.txtStyles = null;
        target.txtEffects = null;
        target.txtBackgrond = null;
        target.bSticker = null;
        target.sbCont = null;
        target.contBottomBar = null;
        target.bottomBarEditImage = null;
        target.sbBgColor = null;
        target.rvBgs = null;
        target.contBg = null;
        target.contBgColor = null;
        target.bSwap = null;
        target.txtSwapDialog = null;
        // Each listener is detached before its reference is dropped. unbind must run once per
        // binding, because a second call finds these references already null.
        this.txtStylesView.setOnClickListener(null);
        this.txtStylesView = null;
        this.txtEffectsView.setOnClickListener(null);
        this.txtEffectsView = null;
        this.txtBackgrondView.setOnClickListener(null);
        this.txtBackgrondView = null;
        this.bStickerView.setOnClickListener(null);
        this.bStickerView = null;
        this.bSwapView.setOnClickListener(null);
        this.bSwapView = null;
        this.btnDone1View.setOnClickListener(null);
        this.btnDone1View = null;
        this.btnChangeStyleView.setOnClickListener(null);
        this.btnChangeStyleView = null;
        this.bDoneView.setOnClickListener(null);
        this.bDoneView = null;
        this.bReplaceView.setOnClickListener(null);
        this.bReplaceView = null;
        this.bFilterView.setOnClickListener(null);
        this.bFilterView = null;
        this.bEditView.setOnClickListener(null);
        this.bEditView = null;
        this.btnDoneView.setOnClickListener(null);
        this.btnDoneView = null;
    }
}
