package brivador.beautyplus.beautypluscamera.magic.ui;

import brivador.beautyplus.beautypluscamera.magic.adapter.BFilterAdapter;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterType;

  /**
   * Filter selection callback. It stores the position in pendingCount, which the swipe handlers
   * read, then applies the filter type to the engine. Finally it passes pendingCount to
   * access$1700.
   */
  class BCameraActivityClosure2
    implements BFilterAdapter.onFilterChangeListener
  {
    final BCameraActivity activity;

    BCameraActivityClosure2(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onFilterChanged(BMagicFilterType type, int position) {
      // Set before the other calls so that the swipe handlers and access$1700 see the new
      // position.
      this.activity.pendingCount = position;
      this.activity.magicEngine.setFilter(type);
      BCameraActivity.access$1700(this.activity, this.activity.pendingCount);
    }
  }
