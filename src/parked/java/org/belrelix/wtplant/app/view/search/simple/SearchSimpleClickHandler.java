/*
 * Dispatches view clicks for SearchSimpleFragment to five static callbacks by the id chosen at
 * construction. The captured fragment is passed first and the clicked view second. Because the id
 * is final, one listener type can serve several views without subclasses.
 */
package org.belrelix.wtplant.app.view.search.simple;

import android.view.View;

public final class SearchSimpleClickHandler implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final SearchSimpleFragment fragment;

    public SearchSimpleClickHandler(SearchSimpleFragment searchSimpleFragment, int id) {
        this.id = id;
        this.fragment = searchSimpleFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        SearchSimpleFragment searchSimpleFragment = this.fragment;
        // Ids 0 to 3 each have a case; id 4, or any other value, calls onRootClicked.
        switch (id) {
            case 0:
                SearchSimpleFragment.onBackClicked(searchSimpleFragment, view);
                return;
            case 1:
                SearchSimpleFragment.onSearchClicked(searchSimpleFragment, view);
                return;
            case 2:
                SearchSimpleFragment.onClearClicked(searchSimpleFragment, view);
                return;
            case 3:
                SearchSimpleFragment.onTryAgainClicked(searchSimpleFragment, view);
                return;
            default:
                SearchSimpleFragment.onRootClicked(searchSimpleFragment, view);
                return;
        }
    }
}
