/*
 * Finds the fragment's grid and empty-message views in the inflated layout and stores them in its
 * fields. unbind sets them to null again and can succeed only once.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BGalleryFragment_ViewBinding implements Unbinder {
	protected BGalleryFragment target;

	public BGalleryFragment_ViewBinding(BGalleryFragment t, View view) {
		this.target = t;
		// findRequiredViewAsType throws, naming the field in its message, when the id is missing
		// or the view has a different type.
		t.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		t.txtEmpty = Utils.findRequiredViewAsType(view, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
	}

	@Override
	public void unbind() {
		BGalleryFragment t = this.target;
		if (t == null) {
			// target was set to null by the first unbind, so any later call fails here.
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			t.recyclerView = null;
			t.txtEmpty = null;
			this.target = null;
		}
	}
}
