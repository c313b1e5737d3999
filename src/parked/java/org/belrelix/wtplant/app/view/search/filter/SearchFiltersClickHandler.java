/*
 * Routes view clicks to three static SearchFiltersFragment callbacks, each receiving the captured
 * fragment and the view that was clicked.
 */
package org.belrelix.wtplant.app.view.search.filter;

import android.view.View;

public final class SearchFiltersClickHandler implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final SearchFiltersFragment fragment;

    public SearchFiltersClickHandler(SearchFiltersFragment searchFiltersFragment, int id) {
        this.id = id;
        this.fragment = searchFiltersFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        SearchFiltersFragment searchFiltersFragment = this.fragment;
        // Id 0 reaches backClicked and id 1 reaches showResultsClicked. With id 2, or any other
        // value, the listener runs clearFiltersClicked.
        switch (id) {
            case 0:
                SearchFiltersFragment.backClicked(searchFiltersFragment, view);
                return;
            case 1:
                SearchFiltersFragment.showResultsClicked(searchFiltersFragment, view);
                return;
            default:
                SearchFiltersFragment.clearFiltersClicked(searchFiltersFragment, view);
                return;
        }
    }
}
