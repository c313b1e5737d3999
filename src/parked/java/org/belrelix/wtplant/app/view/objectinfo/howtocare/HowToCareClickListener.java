/*
 * Pairs a RecyclerView holder with the content it shows and, on click, delegates to a static
 * onClick of the matching HowToCareAdapter holder type. The mode must agree with both the holder's
 * class and the content's subtype, because both are cast on every click.
 */
package org.belrelix.wtplant.app.view.objectinfo.howtocare;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.belrelix.wtplant.app.view.objectinfo.model.HowToCareUi;

public final class HowToCareClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final HowToCareUi.ContentUi content;
    public final int mode;

    public HowToCareClickListener(RecyclerView.ViewHolder holder, HowToCareUi.ContentUi content, int mode) {
        this.holder = holder;
        this.content = content;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 pairs BaseSimpleItemViewHolder with SimpleUi, 1 pairs
        // PestsAndDiseasesItemViewHolder with PestsAndDiseasesUi, 2 pairs SoilItemViewHolder with
        // SoilUi, and any other value pairs TemperatureItemViewHolder with TemperatureUi. A
        // mismatch throws ClassCastException only when the view is tapped, not when the listener
        // is built.
        switch (mode) {
            case 0: HowToCareAdapter.BaseSimpleItemViewHolder.onClick((HowToCareAdapter.BaseSimpleItemViewHolder)holder, (HowToCareUi.ContentUi.SimpleUi)content, v); return;
            case 1: HowToCareAdapter.PestsAndDiseasesItemViewHolder.onClick((HowToCareAdapter.PestsAndDiseasesItemViewHolder)holder, (HowToCareUi.ContentUi.PestsAndDiseasesUi)content, v); return;
            case 2: HowToCareAdapter.SoilItemViewHolder.onClick((HowToCareAdapter.SoilItemViewHolder)holder, (HowToCareUi.ContentUi.SoilUi)content, v); return;
            default: HowToCareAdapter.TemperatureItemViewHolder.onClick((HowToCareAdapter.TemperatureItemViewHolder)holder, (HowToCareUi.ContentUi.TemperatureUi)content, v); return;
        }
    }
}
