/*
 * Selects the filter at index 1 at startup: it stores the index, moves the adapter's highlight and
 * tells filterChangeListener. filterTypes therefore needs at least two entries.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

  class BCameraActivity$SelectStartFilter
    implements Runnable
  {
    final BCameraActivity activity;

    BCameraActivity$SelectStartFilter(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      this.activity.filterIndex = 1;
      this.activity.filterAdapter.setSelectedPosition(this.activity.filterIndex);
      this.activity.filterChangeListener.onFilterChanged(this.activity.filterTypes[this.activity.filterIndex], this.activity.filterIndex);
    }
  }
