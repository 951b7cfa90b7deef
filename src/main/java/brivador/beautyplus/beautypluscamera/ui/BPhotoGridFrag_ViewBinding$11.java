package brivador.beautyplus.beautypluscamera.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * This forwards clicks on bEdit to frag.onClick, and the DebouncingOnClickListener base
 * filters out rapid repeat taps.
 */
class BPhotoGridFrag_ViewBinding$11 extends DebouncingOnClickListener {
    final BPhotoGridFrag_ViewBinding binding;
    private final BPhotoGridFrag frag;

    BPhotoGridFrag_ViewBinding$11(final BPhotoGridFrag_ViewBinding binding, final BPhotoGridFrag frag) {
        this.binding = binding;
        this.frag = frag;
    }

    @Override
    public void doClick(final View view) {
        this.frag.onClick(view);
    }
}
