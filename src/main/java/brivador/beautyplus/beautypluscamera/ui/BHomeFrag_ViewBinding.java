/*
 * Connects the home fragment's parent layout and four buttons (blur focus, collage, edit and
 * start) to it, sending each click to the fragment's onClick. The button views are kept in fields
 * so that unbind can detach their listeners and drop every reference. A second unbind throws.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.view.View;
import android.widget.RelativeLayout;

import brivador.beautyplus.beautypluscamera.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BHomeFrag_ViewBinding implements Unbinder {
	protected BHomeFrag target;
	private View blurFocusView;
	private View collageView;
	private View editView;
	private View startView;

	public BHomeFrag_ViewBinding(final BHomeFrag target, View source) {
		this.target = target;

		target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
		View view;
		// findRequiredView throws if the button is missing from the layout.
		// DebouncingOnClickListener lets one click through and ignores further clicks until the
		// next frame, so a quick double tap runs onClick once.
		view = Utils.findRequiredView(source, R.id.btnBlur_focus, "method 'onClick'");
		blurFocusView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The collage, edit and start buttons below follow the same pattern, and each stores its
		// view for unbind.
		view = Utils.findRequiredView(source, R.id.btnCollage, "method 'onClick'");
		collageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnEdit, "method 'onClick'");
		editView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnStart, "method 'onClick'");
		startView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Removing each listener breaks the link from the button back to the fragment through the
	 * anonymous listener. The fields are then set to null.
	 */
	@Override
	public void unbind() {
		BHomeFrag t = this.target;
		if (t == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		t.parent = null;

		this.blurFocusView.setOnClickListener(null);
		this.blurFocusView = null;

		this.collageView.setOnClickListener(null);
		this.collageView = null;

		this.editView.setOnClickListener(null);
		this.editView = null;

		this.startView.setOnClickListener(null);
		this.startView = null;

		// Clearing target marks the binding as released, so a repeated unbind throws.
		this.target = null;
	}
}
