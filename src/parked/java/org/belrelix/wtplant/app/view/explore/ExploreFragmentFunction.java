/*
 * Supplies one of four objects for ExploreFragment when called as a Kotlin Function0: a navigation
 * owner strategy, view-model parameters, the content adapter or the filters adapter. Each invoke
 * calls the fragment's helper again, and nothing is cached here.
 */
package org.belrelix.wtplant.app.view.explore;

import kotlin.jvm.functions.Function0;

public final class ExploreFragmentFunction implements Function0 {
    public final int classId;
    public final ExploreFragment fragment;

    public ExploreFragmentFunction(ExploreFragment exploreFragment, int classId) {
        this.classId = classId;
        this.fragment = exploreFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        ExploreFragment exploreFragment = this.fragment;
        // Values 0 to 2 select the first three helpers. Any other classId, e.g. 3, yields the
        // filters adapter.
        switch (classId) {
            case 0:
                return ExploreFragment.createNavigationOwnerStrategy(exploreFragment);
            case 1:
                return ExploreFragment.createViewModelParameters(exploreFragment);
            case 2:
                return ExploreFragment.createContentAdapter(exploreFragment);
            default:
                return ExploreFragment.createFiltersAdapter(exploreFragment);
        }
    }
}
