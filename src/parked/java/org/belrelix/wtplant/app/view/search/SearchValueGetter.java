/*
 * Exposes three static SearchFragment methods through one no-argument Kotlin function type. Each
 * invoke calls the method picked by id with the captured fragment and returns its result
 * unchanged.
 */
package org.belrelix.wtplant.app.view.search;

import kotlin.jvm.functions.Function0;

public final class SearchValueGetter implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final SearchFragment fragment;

    public SearchValueGetter(SearchFragment searchFragment, int id) {
        this.id = id;
        this.fragment = searchFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        SearchFragment searchFragment = this.fragment;
        // Ids 0 and 1 are matched exactly; any other id, for example 2 or -1, returns the result
        // of createGuideAdapter.
        switch (id) {
            case 0:
                return SearchFragment.readArgs(searchFragment);
            case 1:
                return SearchFragment.viewModelParams(searchFragment);
            default:
                return SearchFragment.createGuideAdapter(searchFragment);
        }
    }
}
