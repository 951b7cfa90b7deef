/*
 * Looks up the toolbar by id in the given view and stores it in the activity's field; unbind
 * clears the field and refuses a second call.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import brivador.beautyplus.beautypluscamera.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BSubActivity_ViewBinding implements Unbinder {
    protected BSubActivity target;

    public BSubActivity_ViewBinding(BSubActivity target, View source) {
        this.target = target;
        // The lookup is required, so a missing or non-Toolbar view fails here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BSubActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.toolbar = null;
        this.target = null;
    }
}
