/*
 * Supplies either the view-model parameters or the content adapter for BotanicalTeamFragment when
 * called as a Kotlin Function0. classId fixes which one.
 */
package org.belrelix.wtplant.app.view.explore.botanicalteam;

import kotlin.jvm.functions.Function0;

public final class BotanicalTeamFunction implements Function0 {
    public final int classId;
    public final BotanicalTeamFragment fragment;

    public BotanicalTeamFunction(BotanicalTeamFragment botanicalTeamFragment, int classId) {
        this.classId = classId;
        this.fragment = botanicalTeamFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        BotanicalTeamFragment botanicalTeamFragment = this.fragment;
        // 0 returns viewModelParams. Any other value returns the result of createContentAdapter.
        switch (classId) {
            case 0:
                return BotanicalTeamFragment.viewModelParams(botanicalTeamFragment);
            default:
                return BotanicalTeamFragment.createContentAdapter(botanicalTeamFragment);
        }
    }
}
