/*
 * Sends moon phases screen clicks to one of five static MoonPhasesFragment handlers. The
 * constructor's kind picks the handler, which receives the stored fragment and the clicked view.
 */
package org.belrelix.wtplant.app.view.moon_phases;

import android.view.View;

public final /* synthetic */ class MoonPhasesClickListener implements View.OnClickListener {

    public final /* synthetic */ int kind;
    public final /* synthetic */ MoonPhasesFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 to 3 map in order to back, info, tips card and unlock tips.
        switch (this.kind) {
            case 0:
                MoonPhasesFragment.onBackClick(this.fragment, view);
                return;
            case 1:
                MoonPhasesFragment.onInfoClick(this.fragment, view);
                return;
            case 2:
                MoonPhasesFragment.onTipsCardClick(this.fragment, view);
                return;
            case 3:
                MoonPhasesFragment.onUnlockTipsClick(this.fragment, view);
                return;
            // Kind 4, and any value outside 0..3, runs the see-more handler.
            default:
                MoonPhasesFragment.onSeeMoreClick(this.fragment, view);
                return;
        }
    }

    public /* synthetic */ MoonPhasesClickListener(MoonPhasesFragment moonPhasesFragment, int i) {
        this.kind = i;
        this.fragment = moonPhasesFragment;
    }
}
