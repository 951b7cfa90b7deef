package brivador.beautyplus.beautypluscamera.magic.ui;

import android.content.Context;

import brivador.beautyplus.beautypluscamera.component.OnSwipeTouchListener;
import brivador.beautyplus.beautypluscamera.magic.helper.BFilterTypeHelper;

  /**
   * Swipes step through the filters using pendingCount as the index. Both ends wrap around, using
   * filterTypes.length as the bound. Each step updates the adapter selection and then calls
   * filterChangeListener.onFilterChanged.
   */
  class BCameraActivityClosure3
    extends OnSwipeTouchListener
  {
    final BCameraActivity activity;

    BCameraActivityClosure3(BCameraActivity activity, Context context) {
      super(context);
      this.activity = activity;
    }

    // previous filter, wrapping around to the last one
    @Override
    public void onSwipeRight() {
      // Any value of 0 or below wraps to the last index. Example: with 10 filter types, a right
      // swipe at 0 selects index 9.
      if (this.activity.pendingCount <= 0) {
        this.activity.pendingCount = BFilterTypeHelper.filterTypes.length - 1;
        this.activity.filterAdapter.setSelectedPosition(this.activity.pendingCount);
        this.activity.filterChangeListener.onFilterChanged(this.activity.filterTypes[this.activity.pendingCount], this.activity.pendingCount);
      } else {
        this.activity.pendingCount--;
        this.activity.filterAdapter.setSelectedPosition(this.activity.pendingCount);
        this.activity.filterChangeListener.onFilterChanged(this.activity.filterTypes[this.activity.pendingCount], this.activity.pendingCount);
      }
    }

    // next filter, wrapping around to the first one
    @Override
    public void onSwipeLeft() {
      // Any value at or above the last index wraps to 0. Example: with 10 types, a left swipe at 9
      // selects 0. The activity's filterTypes must be at least as long as the helper's.
      if (this.activity.pendingCount >= BFilterTypeHelper.filterTypes.length - 1) {
        this.activity.pendingCount = 0;
        this.activity.filterAdapter.setSelectedPosition(this.activity.pendingCount);
        this.activity.filterChangeListener.onFilterChanged(this.activity.filterTypes[this.activity.pendingCount], this.activity.pendingCount);
      } else {
        this.activity.pendingCount++;
        this.activity.filterAdapter.setSelectedPosition(this.activity.pendingCount);
        this.activity.filterChangeListener.onFilterChanged(this.activity.filterTypes[this.activity.pendingCount], this.activity.pendingCount);
      }
    }
  }
