/*
 * Forwards a view click, together with the clicked view, to one of three static SearchFragment
 * callbacks selected by the id given at construction.
 */
package org.belrelix.wtplant.app.view.search;

import android.view.View;

public final class SearchClickHandler implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final SearchFragment fragment;

    public SearchClickHandler(SearchFragment searchFragment, int id) {
        this.id = id;
        this.fragment = searchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        SearchFragment searchFragment = this.fragment;
        // Id 0 calls onBackClick and 1 calls onSearchClick. Every other value, such as 2, reaches
        // onSearchFiltersClick, so no id is left without a handler.
        switch (id) {
            case 0:
                SearchFragment.onBackClick(searchFragment, view);
                return;
            case 1:
                SearchFragment.onSearchClick(searchFragment, view);
                return;
            default:
                SearchFragment.onSearchFiltersClick(searchFragment, view);
                return;
        }
    }
}
