/*
 * Handles a tap on a font row. It reports the path tag to the callback first, then gives the
 * previously marked label the unselected colour and this label the selected one.
 */
package brivador.beautyplus.beautypluscamera.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

class BFontListAdapter$ViewHolder$ClickListener implements View.OnClickListener {
    final BFontListAdapter$ViewHolder holder;

    BFontListAdapter$ViewHolder$ClickListener(BFontListAdapter$ViewHolder BFontListAdapter_ViewHolder) {
        this.holder = BFontListAdapter_ViewHolder;
    }

    @Override
    public void onClick(View v) {
        this.holder.adapter.callBack.onResult(v.getTag());
        if (this.holder.adapter.selectedView != null) {
            this.holder.adapter.selectedView.setTextColor(ContextCompat.getColor(this.holder.adapter.context, 2131230876));
        }
        // The position comes from the keyed tag set in bindItem rather than from the holder, so it
        // reflects the item last bound to this row.
        this.holder.adapter.selectedPosition = ((Integer) v.getTag(2131492933)).intValue();
        this.holder.label.setTextColor(ContextCompat.getColor(this.holder.adapter.context, 2131230842));
        this.holder.adapter.selectedView = this.holder.label;
    }
}
