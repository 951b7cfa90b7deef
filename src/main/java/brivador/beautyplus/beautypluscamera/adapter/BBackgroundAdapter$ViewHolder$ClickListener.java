/*
 * Forwards a tap on a background cell to the adapter's callback with the view's tag, which
 * bindItem sets to the drawable id, or to 0 for the placeholder entry.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.view.View;

class BBackgroundAdapter$ViewHolder$ClickListener implements View.OnClickListener {
    final BBackgroundAdapter$ViewHolder holder;

    BBackgroundAdapter$ViewHolder$ClickListener(BBackgroundAdapter$ViewHolder BBackgroundAdapter_ViewHolder) {
        this.holder = BBackgroundAdapter_ViewHolder;
    }

    @Override
    public void onClick(View v) {
        this.holder.adapter.callBack.onResult(v.getTag());
    }
}
