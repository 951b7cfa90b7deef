package brivador.beautyplus.beautypluscamera.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * This forwards clicks on bReplace to frag.onClick, and the DebouncingOnClickListener base
 * filters out rapid repeat taps.
 */
class BPhotoGridFrag_ViewBinding$9 extends DebouncingOnClickListener {
    final BPhotoGridFrag_ViewBinding binding;
    private final BPhotoGridFrag frag;

    BPhotoGridFrag_ViewBinding$9(final BPhotoGridFrag_ViewBinding binding, final BPhotoGridFrag frag) {
        this.binding = binding;
        this.frag = frag;
    }

    @Override
    public void doClick(final View view) {
        this.frag.onClick(view);
    }
}
