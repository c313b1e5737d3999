/*
 * Turns four static SearchCollectionFragment methods into interchangeable no-argument Kotlin
 * functions. Each instance captures the fragment and an id, and invoke runs the matching method
 * and hands back whatever it returns. Factories and actions share this one type, so callers
 * receive an Object.
 */
package org.belrelix.wtplant.app.view.search.collection;

import kotlin.jvm.functions.Function0;

public final class SearchCollectionValueGetter implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final SearchCollectionFragment fragment;

    public SearchCollectionValueGetter(SearchCollectionFragment searchCollectionFragment, int id) {
        this.id = id;
        this.fragment = searchCollectionFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        SearchCollectionFragment searchCollectionFragment = this.fragment;
        // Any id other than 0, 1 or 2 selects hideKeyboardAction.
        switch (id) {
            case 0:
                return SearchCollectionFragment.createViewModelParameters(searchCollectionFragment);
            case 1:
                return SearchCollectionFragment.createSearchAdapter(searchCollectionFragment);
            case 2:
                return SearchCollectionFragment.onListEndScrolled(searchCollectionFragment);
            default:
                return SearchCollectionFragment.hideKeyboardAction(searchCollectionFragment);
        }
    }
}
