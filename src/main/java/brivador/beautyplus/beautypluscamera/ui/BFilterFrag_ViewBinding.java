/*
 * Fills BFilterFrag's MagicImageView and RecyclerView from the inflated layout, throwing if either
 * id is missing or has the wrong type. unbind nulls both fields and drops the target, so it can
 * run only once.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.magicfilter.widget.MagicImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BFilterFrag_ViewBinding implements Unbinder {
  protected BFilterFrag target;

  public BFilterFrag_ViewBinding(BFilterFrag target, View source) {
    this.target = target;

    target.magicImageView = Utils.findRequiredViewAsType(source, R.id.gpuimage, "field 'magicImageView'", MagicImageView.class);
    target.rvFilters = Utils.findRequiredViewAsType(source, R.id.recycler_view_filters, "field 'rvFilters'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BFilterFrag target = this.target;
    // Guards against a repeated unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicImageView = null;
    target.rvFilters = null;

    this.target = null;
  }
}
