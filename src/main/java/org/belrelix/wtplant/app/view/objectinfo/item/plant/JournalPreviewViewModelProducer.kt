/*
 * Supplies the JournalPreviewViewModel through Koin as a function object, so it can be passed
 * wherever a view-model factory lambda is expected.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.belrelix.wtplant.app.view.objectinfo.jornal.JournalPreviewViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
class JournalPreviewViewModelProducer(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> JournalPreviewViewModel {

    override fun invoke(): JournalPreviewViewModel {
        // Each call asks the owner producer for its current ViewModelStore and resolves there
        // without an explicit key. If no extras producer was given, the fragment's default
        // creation extras are used, and the fragment's Koin scope provides the dependencies.
        return resolveViewModel(
            JournalPreviewViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: thisViewModel.defaultViewModelCreationExtras,
            qualifier,
            thisViewModel.getKoinScope(),
            parameters
        )
    }
}
