/*
 * Delegates clicks to a static handler of a HowToCareAdapter holder type, for items whose click
 * needs only the holder and the view, not a content object.
 */
package org.belrelix.wtplant.app.view.objectinfo.howtocare;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HowToCareHolderClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final int mode;

    public HowToCareHolderClickListener(RecyclerView.ViewHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 calls LightMeterItemViewHolder.onClick, mode 1 calls
        // MoonCalendarItemViewHolder.onClick, and any other value calls
        // SimpleWateringItemViewHolder.onCalculatorClick. The holder cast fails at click time if
        // the holder does not match.
        switch (mode) {
            case 0: HowToCareAdapter.LightMeterItemViewHolder.onClick((HowToCareAdapter.LightMeterItemViewHolder)holder, v); return;
            case 1: HowToCareAdapter.MoonCalendarItemViewHolder.onClick((HowToCareAdapter.MoonCalendarItemViewHolder)holder, v); return;
            default: HowToCareAdapter.SimpleWateringItemViewHolder.onCalculatorClick((HowToCareAdapter.SimpleWateringItemViewHolder)holder, v); return;
        }
    }
}
