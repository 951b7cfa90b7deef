/*
 * Turns horizontal swipes on the canvas into filter changes. It steps the editor's filterIndex
 * through BFilterTypeHelper.filterTypes with wraparound, moves the filter adapter's selection to
 * match, and reports the new type to the editor's filter-change listener. filterArray is the same
 * array as filterTypes, so the length checks here also bound the filterArray lookups.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.content.Context;

import brivador.beautyplus.beautypluscamera.component.OnSwipeTouchListener;
import brivador.beautyplus.beautypluscamera.magic.helper.BFilterTypeHelper;

class BProEdit$SwipeFilterListener
        extends OnSwipeTouchListener {
    final BProEdit editor;

    BProEdit$SwipeFilterListener(BProEdit paramProEdit, Context paramContext) {
        super(paramContext);
        this.editor = paramProEdit;
    }

    @Override
    public void onSwipeRight() {
        // A right swipe moves to the previous filter. From index 0 it wraps to the last one: with
        // 10 types, the index becomes 9.
        if (this.editor.filterIndex <= 0) {
            this.editor.filterIndex = (BFilterTypeHelper.filterTypes.length - 1);
            this.editor.filterAdapter.setSelectedPosition(this.editor.filterIndex);
            this.editor.onFilterChangeListener.onFilterChanged(this.editor.filterArray[this.editor.filterIndex], this.editor.filterIndex);
            return;
        }
        this.editor.filterIndex--;
        this.editor.filterAdapter.setSelectedPosition(this.editor.filterIndex);
        this.editor.onFilterChangeListener.onFilterChanged(this.editor.filterArray[this.editor.filterIndex], this.editor.filterIndex);
    }

    @Override
    public void onSwipeLeft() {
        // A left swipe moves to the next filter. From the last index it wraps back to 0.
        if (this.editor.filterIndex >= BFilterTypeHelper.filterTypes.length - 1) {
            this.editor.filterIndex = 0;
            this.editor.filterAdapter.setSelectedPosition(this.editor.filterIndex);
            this.editor.onFilterChangeListener.onFilterChanged(this.editor.filterArray[this.editor.filterIndex], this.editor.filterIndex);
            return;
        }
        this.editor.filterIndex++;
        this.editor.filterAdapter.setSelectedPosition(this.editor.filterIndex);
        this.editor.onFilterChangeListener.onFilterChanged(this.editor.filterArray[this.editor.filterIndex], this.editor.filterIndex);
    }
}
