/*
 * Routes clicks on the bookmarks screen to three static handlers on ExploreBookmarksFragment,
 * chosen by classId. There are two distinct back handlers, one for the title and one for a back
 * button, so each listener needs the classId that matches the view it is attached to.
 */
package org.belrelix.wtplant.app.view.explore.bookmarks;

import android.view.View;

public final class ExploreBookmarksClickListener implements View.OnClickListener {
    public final int classId;
    public final ExploreBookmarksFragment fragment;

    public ExploreBookmarksClickListener(ExploreBookmarksFragment exploreBookmarksFragment, int classId) {
        this.classId = classId;
        this.fragment = exploreBookmarksFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        ExploreBookmarksFragment exploreBookmarksFragment = this.fragment;
        // 0 is the title back and 1 is the filters button. 2, or any larger or negative value,
        // reaches the back-button handler.
        switch (classId) {
            case 0:
                ExploreBookmarksFragment.onTitleBackClicked(exploreBookmarksFragment, view);
                return;
            case 1:
                ExploreBookmarksFragment.onFiltersButtonClicked(exploreBookmarksFragment, view);
                return;
            default:
                ExploreBookmarksFragment.onBackButtonClicked(exploreBookmarksFragment, view);
                return;
        }
    }
}
