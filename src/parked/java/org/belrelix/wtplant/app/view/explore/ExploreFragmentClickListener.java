/*
 * Routes clicks on the explore screen's controls to four static handlers on ExploreFragment,
 * picked by classId. The fragment is passed in explicitly with the clicked view, so each handler
 * works on the instance this listener was built for.
 */
package org.belrelix.wtplant.app.view.explore;

import android.view.View;

public final class ExploreFragmentClickListener implements View.OnClickListener {
    public final int classId;
    public final ExploreFragment fragment;

    public ExploreFragmentClickListener(ExploreFragment exploreFragment, int classId) {
        this.classId = classId;
        this.fragment = exploreFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        ExploreFragment exploreFragment = this.fragment;
        // 0 is back, 1 is premium and 2 is filters. 3 or any other value opens bookmarks.
        switch (classId) {
            case 0:
                ExploreFragment.handleBackClick(exploreFragment, view);
                return;
            case 1:
                ExploreFragment.handlePremiumClick(exploreFragment, view);
                return;
            case 2:
                ExploreFragment.handleFiltersClick(exploreFragment, view);
                return;
            default:
                ExploreFragment.handleBookmarksClick(exploreFragment, view);
                return;
        }
    }
}
