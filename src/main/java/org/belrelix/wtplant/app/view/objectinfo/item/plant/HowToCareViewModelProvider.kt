/*
 * Resolves a HowToCareViewModel through Koin each time it is invoked. The view model lives in the
 * store of whatever owner the producer returns, which may differ from the fragment.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.belrelix.wtplant.app.view.objectinfo.howtocare.HowToCareViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
class HowToCareViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> HowToCareViewModel {
    override fun invoke(): HowToCareViewModel {
        // The owner producer runs on each call, so the store is that of the current owner.
        val viewModelStore = ownerProducer().viewModelStore
        // Extras from the producer take precedence; without a producer, the fragment's default
        // creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment, even when the store belongs to another
        // owner.
        val scope = fragment.getKoinScope()
        // Returns the instance already held in that store, or creates one using the qualifier and
        // parameters.
        return resolveViewModel(
            HowToCareViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters,
        )
    }
}
