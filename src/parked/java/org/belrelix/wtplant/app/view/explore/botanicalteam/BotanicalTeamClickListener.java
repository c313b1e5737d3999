/*
 * Forwards clicks on the botanical team screen to BotanicalTeamFragment's static back or bookmark
 * handler. The classId given at construction makes the choice, and the clicked view is passed
 * along.
 */
package org.belrelix.wtplant.app.view.explore.botanicalteam;

import android.view.View;

public final class BotanicalTeamClickListener implements View.OnClickListener {
    public final int classId;
    public final BotanicalTeamFragment fragment;

    public BotanicalTeamClickListener(BotanicalTeamFragment botanicalTeamFragment, int classId) {
        this.classId = classId;
        this.fragment = botanicalTeamFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        BotanicalTeamFragment botanicalTeamFragment = this.fragment;
        // Only 0 means back. 1 or any other value triggers the bookmark handler.
        switch (classId) {
            case 0:
                BotanicalTeamFragment.onBackClick(botanicalTeamFragment, view);
                return;
            default:
                BotanicalTeamFragment.onBookmarkClick(botanicalTeamFragment, view);
                return;
        }
    }
}
