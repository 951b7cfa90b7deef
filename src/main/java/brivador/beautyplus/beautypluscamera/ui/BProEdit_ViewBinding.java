/*
 * Fills BProEdit's view fields from a source view and clears them again on unbind, following the
 * ButterKnife Unbinder pattern. The binding keeps its target until unbind is called.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.magicfilter.widget.MagicImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BProEdit_ViewBinding implements Unbinder {
    protected BProEdit target;

    public BProEdit_ViewBinding(BProEdit target, View source) {
        this.target = target;
        // Each lookup is required: ButterKnife throws if the id is not found, naming the field in
        // the message, and the AsType form also casts the view to the given class.
        target.magicImageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'magicImageView'", MagicImageView.class);
        target.textnew = Utils.findRequiredViewAsType(source, R.id.textnew, "field 'textnew'", TextView.class);
        target.liststicker = Utils.findRequiredViewAsType(source, R.id.liststickerRL, "field 'liststicker'", RelativeLayout.class);
        target.rvFilters = Utils.findRequiredViewAsType(source, R.id.rv_filters, "field 'rvFilters'", RecyclerView.class);
        target.imgCompare = Utils.findRequiredView(source, R.id.imgCompare, "field 'imgCompare'");
    }

    @Override
    public void unbind() {
        BProEdit target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.magicImageView = null;
        target.textnew = null;
        target.liststicker = null;
        target.rvFilters = null;
        target.imgCompare = null;
        // Clearing target drops the reference to the fragment and marks this binding as used.
        this.target = null;
    }
}
