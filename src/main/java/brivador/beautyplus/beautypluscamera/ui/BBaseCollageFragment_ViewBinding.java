/*
 * Looks up the collage screen's canvas, frame lists and sticker list in an inflated view and
 * stores them in the fragment's fields; unbind clears those fields again and can run only once per
 * binding.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import brivador.beautyplus.beautypluscamera.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views every collage screen has; the grid and scrapbook bindings extend it.
 */
public class BBaseCollageFragment_ViewBinding implements Unbinder {
  protected BaseCollageFragment target;

  public BBaseCollageFragment_ViewBinding(BaseCollageFragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is not found or, for the typed
    // lookups, the view has another type, and the quoted text names the field in that error.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.collage_canvas, "field 'frameLayout'", RelativeLayout.class);
    target.rvFramesCategory = Utils.findRequiredViewAsType(source, R.id.rv_frames_category, "field 'rvFramesCategory'", RecyclerView.class);
    target.rvFrames = Utils.findRequiredViewAsType(source, R.id.rv_frames, "field 'rvFrames'", RecyclerView.class);
    target.rvFrames1 = Utils.findRequiredViewAsType(source, R.id.rv_frames1, "field 'rvFrames1'", RecyclerView.class);
    target.rvFramesCont = Utils.findRequiredView(source, R.id.rv_frames_cont, "field 'rvFramesCont'");
    target.liststicker = Utils.findRequiredView(source, R.id.list_sticker, "field 'liststicker'");
  }

  @Override
  public void unbind() {
    BaseCollageFragment target = this.target;
    // A second unbind fails here instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the fragment holding no reference to these views after unbinding.
    target.frameLayout = null;
    target.rvFramesCategory = null;
    target.rvFrames = null;
    target.rvFrames1 = null;
    target.rvFramesCont = null;
    target.liststicker = null;

    this.target = null;
  }
}
