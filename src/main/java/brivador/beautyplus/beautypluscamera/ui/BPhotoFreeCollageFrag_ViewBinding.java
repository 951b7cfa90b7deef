/*
 * Connects a free-collage fragment to its inflated layout. The constructor looks up each view by
 * resource id, stores it in the fragment's fields and attaches eleven listeners, each of which
 * calls the fragment's one onClick method. This binding also keeps the clickable views in its own
 * fields, so unbind can detach their listeners later. The constructor must run before the fragment
 * uses its view fields, and unbind must run after it stops using them.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.R;

import butterknife.internal.Utils;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class BPhotoFreeCollageFrag_ViewBinding extends BBaseCollageFragment_ViewBinding {
  /**
   * Each of these fields holds one view that received a listener in the constructor. They exist so
   * unbind can remove that listener, and they are null after unbind.
   */
  private View view2131755299;

  private View view2131755300;

  private View view2131755301;

  private View view2131755302;

  private View view2131755367;

  private View view2131755294;

  private View view2131755291;

  private View view2131755365;

  private View view2131755366;

  private View view2131755368;

  private View view2131755369;

  public BPhotoFreeCollageFrag_ViewBinding(final BPhotoFreeCollageFrag target, View source) {
    // The base binding runs first, so its own fields on the same fragment are bound before these.
    super(target, source);

    View view;
    // A lookup throws at once if the layout lacks the id, and a typed lookup also throws if the
    // view is of another class. A layout mismatch therefore fails here and does not surface later
    // as a null field.
    target.sbBorderMargin = Utils.findRequiredViewAsType(source, R.id.sb_border_margin, "field 'sbBorderMargin'", SeekBar.class);
    target.sbBorderRadius = Utils.findRequiredViewAsType(source, R.id.sb_border_radius, "field 'sbBorderRadius'", SeekBar.class);
    // The view is looked up once, then cast into the fragment field, remembered here and given its
    // listener. As a result, the field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.txt_styles, "field 'txtStyles' and method 'onClick'");
    target.txtStyles = Utils.castView(view, R.id.txt_styles, "field 'txtStyles'", TextView.class);
    view2131755299 = view;
    view.setOnClickListener(new BPhotoFreeCollageFrag_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.txt_effects, "field 'txtEffects' and method 'onClick'");
    target.txtEffects = Utils.castView(view, R.id.txt_effects, "field 'txtEffects'", TextView.class);
    view2131755300 = view;
    view.setOnClickListener(new BPhotoFreeCollageFrag_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.txt_backgrond, "field 'txtBackgrond' and method 'onClick'");
    target.txtBackgrond = Utils.castView(view, R.id.txt_backgrond, "field 'txtBackgrond'", TextView.class);
    view2131755301 = view;
    view.setOnClickListener(new BPhotoFreeCollageFrag_ViewBinding$3(this, target));
    view = Utils.findRequiredView(source, R.id.b_sticker, "field 'bSticker' and method 'onClick'");
    target.bSticker = Utils.castView(view, R.id.b_sticker, "field 'bSticker'", TextView.class);
    view2131755302 = view;
    view.setOnClickListener(new BPhotoFreeCollageFrag_ViewBinding$4(this, target));
    // These views get no listener, so only the fragment field is set.
    target.sbCont = Utils.findRequiredView(source, R.id.cont_swap_border, "field 'sbCont'");
    target.contBottomBar = Utils.findRequiredView(source, R.id.cont_bottom_bar, "field 'contBottomBar'");
    target.bottomBarEditImage = Utils.findRequiredView(source, R.id.ll_container_bottom_bar_edit_photo, "field 'bottomBarEditImage'");
    target.sbBgColor = Utils.findRequiredViewAsType(source, R.id.sb_bg_color, "field 'sbBgColor'", ColorSeekBar.class);
    target.rvBgs = Utils.findRequiredViewAsType(source, R.id.rv_bgs, "field 'rvBgs'", RecyclerView.class);
    target.contBg = Utils.findRequiredView(source, R.id.cont_background, "field 'contBg'");
    target.contBgColor = Utils.findRequiredView(source, R.id.cont_bg_color, "field 'contBgColor'");
    target.txtSwapDialog = Utils.findRequiredViewAsType(source, R.id.txt_swap, "field 'txtSwapDialog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b_swap, "field 'bSwap' and method 'onClick'");
    target.bSwap = Utils.castView(view, R.id.b_swap, "field 'bSwap'", TextView.class);
    view2131755367 = view;
    view.setOnClickListener(new BPhotoFreeCollageFrag_ViewBinding$5(this, target));
    // From here the views have a handler but no fragment field. The binding field is the only
    // reference to each of them that is kept.
    view = Utils.findRequiredView(source, R.id.b_pick_bg, "method 'onClick'");
    view2131755294 = view;
    view.setOnClickListener(new BPhotoFreeCollageFrag_ViewBinding$6(this, target));
    view = Utils.findRequiredView(source, R.id.b_bg_color, "method 'onClick'");
    view2131755291 = view;
    view.setOnClickListener(new BPhotoFreeCollageFrag_ViewBinding$7(this, target));
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onClick'");
    view2131755365 = view;
    view.setOnClickListener(new BPhotoFreeCollageFrag_ViewBinding$8(this, target));
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onClick'");
    view2131755366 = view;
    view.setOnClickListener(new BPhotoFreeCollageFrag_ViewBinding$9(this, target));
    view = Utils.findRequiredView(source, R.id.btn_yes_delete, "method 'onClick'");
    view2131755368 = view;
    view.setOnClickListener(new BPhotoFreeCollageFrag_ViewBinding$10(this, target));
    view = Utils.findRequiredView(source, R.id.btn_no_delete, "method 'onClick'");
    view2131755369 = view;
    view.setOnClickListener(new BPhotoFreeCollageFrag_ViewBinding$11(this, target));
  }

  @Override
  public void unbind() {
    // The fragment is read into a local variable before super.unbind(), so its fields can still be
    // cleared through that variable afterwards.
    BPhotoFreeCollageFrag target = (BPhotoFreeCollageFrag) this.target;

    super.unbind();

    // Clearing the fields keeps the fragment from holding views after unbind, so the fragment must
    // not use them after this point.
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
    target.txtSwapDialog = null;
    target.bSwap = null;

    // Each listener is removed before its field is nulled. A second unbind call would dereference
    // these null fields, so unbind must run only once per binding.
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755300.setOnClickListener(null);
    view2131755300 = null;
    view2131755301.setOnClickListener(null);
    view2131755301 = null;
    view2131755302.setOnClickListener(null);
    view2131755302 = null;
    view2131755367.setOnClickListener(null);
    view2131755367 = null;
    view2131755294.setOnClickListener(null);
    view2131755294 = null;
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
    view2131755365.setOnClickListener(null);
    view2131755365 = null;
    view2131755366.setOnClickListener(null);
    view2131755366 = null;
    view2131755368.setOnClickListener(null);
    view2131755368 = null;
    view2131755369.setOnClickListener(null);
    view2131755369 = null;
  }
}
