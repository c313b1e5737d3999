/*
 * Holds data for one of two submissions on an InsectInResultsFragment and performs that submission
 * only when run is called. The data sits in an untyped field until then.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.insect;

import java.util.List;

import org.belrelix.wtplant.app.view.objectinfo.profile.insect.InsectProfileContainerUi;

public final class InsectInResultsRunnable implements Runnable {
    public final InsectInResultsFragment fragment;
    /**
     * Must be an InsectProfileContainerUi when index is 0 and a List for any other index. The cast
     * happens only inside run, so a wrong type fails at that point, not at construction.
     */
    public final Object value;
    public final int index;

    public InsectInResultsRunnable(InsectInResultsFragment fragment, Object value, int index) {
        this.index = index;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                InsectInResultsFragment$setupData$1$1$2$1.submitInsectProfile(this.fragment, (InsectProfileContainerUi) this.value);
                break;
            default:
                InsectInResultsFragment$setupData$1$1$3$1.submitExploreMoreItems(this.fragment, (List) this.value);
                break;
        }
    }
}
