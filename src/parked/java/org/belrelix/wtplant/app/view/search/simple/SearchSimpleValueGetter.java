/*
 * Offers two static SearchSimpleFragment methods, view-model parameter creation and search adapter
 * creation, through one no-argument Kotlin function type selected by id.
 */
package org.belrelix.wtplant.app.view.search.simple;

import kotlin.jvm.functions.Function0;

public final class SearchSimpleValueGetter implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final SearchSimpleFragment fragment;

    public SearchSimpleValueGetter(SearchSimpleFragment searchSimpleFragment, int id) {
        this.id = id;
        this.fragment = searchSimpleFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        SearchSimpleFragment searchSimpleFragment = this.fragment;
        // Only id 0 selects createViewModelParameters; every other id creates the search adapter.
        switch (id) {
            case 0:
                return SearchSimpleFragment.createViewModelParameters(searchSimpleFragment);
            default:
                return SearchSimpleFragment.createSearchAdapter(searchSimpleFragment);
        }
    }
}
