/*
 * Sends view clicks to one of three static SearchFiltersResultsFragment callbacks. The id and
 * fragment are fixed in the constructor and read into locals on each click. The switch then picks
 * the callback and passes it the clicked view.
 */
package org.belrelix.wtplant.app.view.search.filter.results;

import android.view.View;

public final class SearchFiltersResultsClickHandler implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final SearchFiltersResultsFragment fragment;

    public SearchFiltersResultsClickHandler(SearchFiltersResultsFragment searchFiltersResultsFragment, int id) {
        this.id = id;
        this.fragment = searchFiltersResultsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        SearchFiltersResultsFragment searchFiltersResultsFragment = this.fragment;
        // Id 0 goes to onBackClicked and id 1 to onFiltersClicked; 2 and any other value go to
        // onTryAgainClicked.
        switch (id) {
            case 0:
                SearchFiltersResultsFragment.onBackClicked(searchFiltersResultsFragment, view);
                return;
            case 1:
                SearchFiltersResultsFragment.onFiltersClicked(searchFiltersResultsFragment, view);
                return;
            default:
                SearchFiltersResultsFragment.onTryAgainClicked(searchFiltersResultsFragment, view);
                return;
        }
    }
}
