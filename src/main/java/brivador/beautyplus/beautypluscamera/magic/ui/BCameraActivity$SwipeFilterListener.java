package brivador.beautyplus.beautypluscamera.magic.ui;

import android.content.Context;

import brivador.beautyplus.beautypluscamera.component.OnSwipeTouchListener;
import brivador.beautyplus.beautypluscamera.magic.helper.BFilterTypeHelper;

  /**
   * Swipes step through the filters using filterIndex as the index. Both ends wrap around, using
   * filterTypes.length as the bound. Each step updates the adapter selection and then calls
   * filterChangeListener.onFilterChanged.
   */
  class BCameraActivity$SwipeFilterListener
    extends OnSwipeTouchListener
  {
    final BCameraActivity activity;

    /**
     * The context goes to OnSwipeTouchListener. This class only reacts to its swipe callbacks.
     */
    BCameraActivity$SwipeFilterListener(BCameraActivity activity, Context context) {
      super(context);
      this.activity = activity;
    }

    // previous filter, wrapping around to the last one
    @Override
    public void onSwipeRight() {
      // Any value of 0 or below wraps to the last index. Example: with 10 filter types, a right
      // swipe at 0 selects index 9.
      if (this.activity.filterIndex <= 0) {
        // The bound comes from BFilterTypeHelper, while the index is applied to the activity's
        // filterTypes.
        this.activity.filterIndex = BFilterTypeHelper.filterTypes.length - 1;
        this.activity.filterAdapter.setSelectedPosition(this.activity.filterIndex);
        // The adapter selection is updated first, then the listener applies the filter and shows
        // its title.
        this.activity.filterChangeListener.onFilterChanged(this.activity.filterTypes[this.activity.filterIndex], this.activity.filterIndex);
      } else {
        // onFilterChanged stores the same value again, so setting filterIndex here first keeps the
        // adapter call in step.
        this.activity.filterIndex--;
        this.activity.filterAdapter.setSelectedPosition(this.activity.filterIndex);
        this.activity.filterChangeListener.onFilterChanged(this.activity.filterTypes[this.activity.filterIndex], this.activity.filterIndex);
      }
    }

    // next filter, wrapping around to the first one
    @Override
    public void onSwipeLeft() {
      // Any value at or above the last index wraps to 0. Example: with 10 types, a left swipe at 9
      // selects 0. The activity's filterTypes must be at least as long as the helper's.
      if (this.activity.filterIndex >= BFilterTypeHelper.filterTypes.length - 1) {
        this.activity.filterIndex = 0;
        this.activity.filterAdapter.setSelectedPosition(this.activity.filterIndex);
        this.activity.filterChangeListener.onFilterChanged(this.activity.filterTypes[this.activity.filterIndex], this.activity.filterIndex);
      } else {
        // filterIndex must be 0 or above here. This branch only adds one.
        this.activity.filterIndex++;
        this.activity.filterAdapter.setSelectedPosition(this.activity.filterIndex);
        this.activity.filterChangeListener.onFilterChanged(this.activity.filterTypes[this.activity.filterIndex], this.activity.filterIndex);
      }
    }
  }
