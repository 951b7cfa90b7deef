package brivador.beautyplus.beautypluscamera.magic.ui;

  /**
   * Selects the filter at index 1 and applies it through the same path as a swipe. At least two
   * filter types are needed.
   */
  class BCameraActivityClosure4
    implements Runnable
  {
    final BCameraActivity activity;

    BCameraActivityClosure4(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      this.activity.pendingCount = 1;
      this.activity.filterAdapter.setSelectedPosition(this.activity.pendingCount);
      this.activity.filterChangeListener.onFilterChanged(this.activity.filterTypes[this.activity.pendingCount], this.activity.pendingCount);
    }
  }
