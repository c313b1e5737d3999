/*
 * Supplies one of three objects for the bookmarks fragment when called as a Kotlin Function0: the
 * content adapter, the filters adapter or the view-model parameters. No result is cached, so each
 * invoke calls the fragment's helper anew.
 */
package org.belrelix.wtplant.app.view.explore.bookmarks;

import kotlin.jvm.functions.Function0;

public final class ExploreBookmarksFunction implements Function0 {
    public final int classId;
    public final ExploreBookmarksFragment fragment;

    public ExploreBookmarksFunction(ExploreBookmarksFragment exploreBookmarksFragment, int classId) {
        this.classId = classId;
        this.fragment = exploreBookmarksFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        ExploreBookmarksFragment exploreBookmarksFragment = this.fragment;
        // 0 and 1 pick the two adapters. Any other classId returns the view-model parameters.
        switch (classId) {
            case 0:
                return ExploreBookmarksFragment.createContentAdapter(exploreBookmarksFragment);
            case 1:
                return ExploreBookmarksFragment.createFiltersAdapter(exploreBookmarksFragment);
            default:
                return ExploreBookmarksFragment.createViewModelParameters(exploreBookmarksFragment);
        }
    }
}
