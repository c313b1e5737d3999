/*
 * Dispatches view clicks for SearchCollectionFragment to one of five static callbacks, passing the
 * captured fragment and the clicked view. The id set in the constructor is final, so each listener
 * instance stays bound to one callback for its whole life. Instances built with ids 0 to 4 cover
 * all five actions.
 */
package org.belrelix.wtplant.app.view.search.collection;

import android.view.View;

public final class SearchCollectionClickHandler implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final SearchCollectionFragment fragment;

    public SearchCollectionClickHandler(SearchCollectionFragment searchCollectionFragment, int id) {
        this.id = id;
        this.fragment = searchCollectionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        SearchCollectionFragment searchCollectionFragment = this.fragment;
        // Ids 0 through 3 are matched explicitly. Id 4 and any value outside 0 to 3, including
        // negatives, fall through to onBackButtonClicked.
        switch (id) {
            case 0:
                SearchCollectionFragment.onRootClicked(searchCollectionFragment, view);
                return;
            case 1:
                SearchCollectionFragment.onHideKeyboardClicked(searchCollectionFragment, view);
                return;
            case 2:
                SearchCollectionFragment.onEmptyViewClicked(searchCollectionFragment, view);
                return;
            case 3:
                SearchCollectionFragment.onTryAgainClicked(searchCollectionFragment, view);
                return;
            default:
                SearchCollectionFragment.onBackButtonClicked(searchCollectionFragment, view);
                return;
        }
    }
}
