/*
 * Relays a click to one of two static handlers on WeatherSettingsAdapter.SwitchItemViewHolder,
 * supplying the holder and switch item captured at construction plus the clicked view.
 */
package org.belrelix.wtplant.app.view.weather.settings;

import android.view.View;

public final class SwitchItemClickListener implements View.OnClickListener {

    public final int kind;
    public final WeatherSettingsAdapter.SwitchItemViewHolder holder;
    public final WeatherSettingItemUi.SwitchItem item;

    public SwitchItemClickListener(WeatherSettingsAdapter.SwitchItemViewHolder holder, WeatherSettingItemUi.SwitchItem item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Because kind is final, each instance always calls the same handler: 0 gives onItemClick,
        // and any other value gives onSwitchClick.
        switch (kind) {
            case 0:
                WeatherSettingsAdapter.SwitchItemViewHolder.onItemClick(holder, item, view);
                break;
            default:
                WeatherSettingsAdapter.SwitchItemViewHolder.onSwitchClick(holder, item, view);
                break;
        }
    }
}
