/*
 * Click listener that the collage binding attaches to the b_sticker view. The debouncing base
 * class filters quick repeat taps, and doClick passes each remaining click to the fragment's
 * onClick.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BPhotoFreeCollageFrag_ViewBinding$4 extends DebouncingOnClickListener {
   final BPhotoFreeCollageFrag_ViewBinding binding;
   private final BPhotoFreeCollageFrag target;

   BPhotoFreeCollageFrag_ViewBinding$4(BPhotoFreeCollageFrag_ViewBinding binding, BPhotoFreeCollageFrag target) {
      this.binding = binding;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onClick(view);
   }
}
