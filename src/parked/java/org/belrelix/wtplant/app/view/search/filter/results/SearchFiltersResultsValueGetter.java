/*
 * Wraps three static SearchFiltersResultsFragment methods as no-argument Kotlin functions:
 * view-model parameters, the results adapter and the list-end-scrolled action. Invoke runs the one
 * chosen by id against the captured fragment and returns its result as an Object.
 */
package org.belrelix.wtplant.app.view.search.filter.results;

import kotlin.jvm.functions.Function0;

public final class SearchFiltersResultsValueGetter implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final SearchFiltersResultsFragment fragment;

    public SearchFiltersResultsValueGetter(SearchFiltersResultsFragment searchFiltersResultsFragment, int id) {
        this.id = id;
        this.fragment = searchFiltersResultsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        SearchFiltersResultsFragment searchFiltersResultsFragment = this.fragment;
        // Unlisted ids, such as 2 or 9, all run onListEndScrolled.
        switch (id) {
            case 0:
                return SearchFiltersResultsFragment.createViewModelParameters(searchFiltersResultsFragment);
            case 1:
                return SearchFiltersResultsFragment.createResultsAdapter(searchFiltersResultsFragment);
            default:
                return SearchFiltersResultsFragment.onListEndScrolled(searchFiltersResultsFragment);
        }
    }
}
