package brivador.beautyplus.beautypluscamera.magic.ui;

import brivador.beautyplus.beautypluscamera.magic.adapter.BFilterAdapter;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterType;

  /**
   * Filter selection callback. It stores the position in filterIndex, which the swipe handlers
   * read, then applies the filter type to the engine. Finally it passes filterIndex to
   * showFilterTitle.
   */
  class BCameraActivity$FilterChangeListener
    implements BFilterAdapter.onFilterChangeListener
  {
    final BCameraActivity activity;

    BCameraActivity$FilterChangeListener(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onFilterChanged(BMagicFilterType type, int position) {
      // Set before the other calls so that the swipe handlers and showFilterTitle see the new
      // position.
      this.activity.filterIndex = position;
      // The engine gets the type as passed, not looked up from position, so callers must keep the
      // pair matching.
      this.activity.magicEngine.setFilter(type);
      // showFilterTitle indexes filterTypes with this value, so position must be in range.
      this.activity.showFilterTitle(this.activity.filterIndex);
    }
  }
