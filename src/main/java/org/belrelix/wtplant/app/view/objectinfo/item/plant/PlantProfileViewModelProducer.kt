/*
 * Resolves PlantProfileViewModel through Koin when invoked, so it can be used where a view-model
 * factory lambda is expected.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.belrelix.wtplant.app.view.objectinfo.profile.plant.PlantProfileViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
class PlantProfileViewModelProducer(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PlantProfileViewModel {

    override fun invoke(): PlantProfileViewModel {
        // The ViewModelStore is taken fresh from the owner producer on every call, and no explicit
        // key is passed. Creation extras fall back to the fragment's defaults when no extras
        // producer is given, while the qualifier, the fragment's Koin scope and the optional
        // parameters steer resolution.
        return resolveViewModel(
            PlantProfileViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: thisViewModel.defaultViewModelCreationExtras,
            qualifier,
            thisViewModel.getKoinScope(),
            parameters
        )
    }
}
