/*
 * Registers the search screens' view models with Koin: a public getter builds the module and hands
 * it to a private function that adds each definition. SearchViewModel,
 * SearchFiltersResultsViewModel and SearchCollectionViewModel each take one value that the caller
 * passes when the view model is requested, and resolve their other dependencies from the
 * container. The other two are built from constructor references, with every argument resolved by
 * Koin.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.SearchFilters
import org.belrelix.wtplant.app.view.search.SearchArgs
import org.belrelix.wtplant.app.view.search.SearchViewModel
import org.belrelix.wtplant.app.view.search.collection.SearchCollectionViewModel
import org.belrelix.wtplant.app.view.search.filter.SearchFiltersViewModel
import org.belrelix.wtplant.app.view.search.filter.results.SearchFiltersResultsViewModel
import org.belrelix.wtplant.app.view.search.simple.SearchSimpleViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Because this is a getter, each read builds a new Module instead of returning one shared
 * instance.
 */
val searchViewModelsModule
    get() = module { defineSearchViewModels(this) }

private fun defineSearchViewModels(module: Module) {

    // The destructured source is the first injection parameter, so the caller must supply it, for
    // example with parametersOf(source).
    module.viewModel { (source: SearchArgs.Source) ->
        SearchViewModel(
            source = source,
            trackerSearchScreenEvents = get(),
            tipsFirstLaunchRepository = get()
        )
    }

    module.viewModelOf(::SearchFiltersViewModel)

    module.viewModel { (filters: SearchFilters) ->
        SearchFiltersResultsViewModel(
            filter = filters,
            searchFilterInteractor = get(),
            searchRepository = get()
        )
    }

    module.viewModelOf(::SearchSimpleViewModel)

    module.viewModel { (type: GuideType) ->
        SearchCollectionViewModel(
            guideType = type,
            searchInteractor = get(),
            searchRepository = get()
        )
    }
}
