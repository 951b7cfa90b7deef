/*
 * Binds BDoneFragment's views from an inflated layout. Four fragment fields (imageView, parent,
 * sticker, back) are filled from required views, and eleven views, namely the sticker and back
 * buttons plus nine sticker_ views, get debouncing click listeners that all forward to the
 * fragment's single onClick(View). Each clicked view is also kept in a private field so that
 * unbind can detach its listener later. unbind clears the fields, removes every listener and drops
 * the target, so it can run only once per binding.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import brivador.beautyplus.beautypluscamera.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BDoneFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled last in unbind; a null target is how a repeated unbind is
   * detected.
   */
  protected BDoneFragment target;

  /**
   * These private View fields hold every view that got a listener, including the sticker_ views
   * that have no fragment field, so unbind can still reach them.
   */
  private View viewSticker;

  private View viewBack;

  private View viewSticker4;

  private View viewSticker1;

  private View viewSticker2;

  private View viewSticker3;

  private View viewSticker7;

  private View viewSticker5;

  private View viewSticker8;

  private View viewSticker21;

  private View viewSticker6;

  public BDoneFragment_ViewBinding(final BDoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.show_result_iv, "field 'imageView'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.fl_sticker, "field 'parent'", RelativeLayout.class);
    // One lookup feeds both the sticker field and the click handler, and castView then checks the
    // type for the field.
    view = Utils.findRequiredView(source, R.id.btn_sticker, "field 'sticker' and method 'onClick'");
    target.sticker = Utils.castView(view, R.id.btn_sticker, "field 'sticker'", ImageView.class);
    viewSticker = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler passes the tapped view itself, so the fragment's onClick must tell the
        // eleven sources apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_done, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.btn_back_done, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are click sources only: nothing is stored on the fragment for them,
    // only in this binding's private fields.
    view = Utils.findRequiredView(source, R.id.sticker_4, "method 'onClick'");
    viewSticker4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_1, "method 'onClick'");
    viewSticker1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_2, "method 'onClick'");
    viewSticker2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_3, "method 'onClick'");
    viewSticker3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_7, "method 'onClick'");
    viewSticker7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_5, "method 'onClick'");
    viewSticker5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_8, "method 'onClick'");
    viewSticker8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view with id sticker_2_1 is kept in viewSticker21.
    view = Utils.findRequiredView(source, R.id.sticker_2_1, "method 'onClick'");
    viewSticker21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_6, "method 'onClick'");
    viewSticker6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BDoneFragment target = this.target;
    // Guards against a second call, which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fragment's view fields so the fragment no longer keeps the destroyed view
    // hierarchy reachable.
    target.imageView = null;
    target.parent = null;
    target.sticker = null;
    target.back = null;

    // Each anonymous listener captures the fragment, so clearing it breaks the link from the views
    // back to the fragment.
    viewSticker.setOnClickListener(null);
    viewSticker = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSticker4.setOnClickListener(null);
    viewSticker4 = null;
    viewSticker1.setOnClickListener(null);
    viewSticker1 = null;
    viewSticker2.setOnClickListener(null);
    viewSticker2 = null;
    viewSticker3.setOnClickListener(null);
    viewSticker3 = null;
    viewSticker7.setOnClickListener(null);
    viewSticker7 = null;
    viewSticker5.setOnClickListener(null);
    viewSticker5 = null;
    viewSticker8.setOnClickListener(null);
    viewSticker8 = null;
    viewSticker21.setOnClickListener(null);
    viewSticker21 = null;
    viewSticker6.setOnClickListener(null);
    viewSticker6 = null;

    this.target = null;
  }
}
