/*
 * Provides four SearchFiltersFragment adapter factories through a single no-argument Kotlin
 * function type, chosen by the id set at construction. Each invoke calls the factory again with
 * the captured fragment; this class keeps no result between calls.
 */
package org.belrelix.wtplant.app.view.search.filter;

import kotlin.jvm.functions.Function0;

public final class SearchFiltersValueGetter implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final SearchFiltersFragment fragment;

    public SearchFiltersValueGetter(SearchFiltersFragment searchFiltersFragment, int id) {
        this.id = id;
        this.fragment = searchFiltersFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        SearchFiltersFragment searchFiltersFragment = this.fragment;
        // Ids 0 to 2 are explicit; id 3 and every unlisted value go to createOtherAdapter.
        switch (id) {
            case 0:
                return SearchFiltersFragment.createCollectionAdapter(searchFiltersFragment);
            case 1:
                return SearchFiltersFragment.createHeightAdapter(searchFiltersFragment);
            case 2:
                return SearchFiltersFragment.createMaintenanceAdapter(searchFiltersFragment);
            default:
                return SearchFiltersFragment.createOtherAdapter(searchFiltersFragment);
        }
    }
}
