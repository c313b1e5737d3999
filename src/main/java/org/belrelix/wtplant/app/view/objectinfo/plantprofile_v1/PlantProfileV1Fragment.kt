/*
 * Shows the version-1 plant profile as a recycler list, fed by the view model's object-info flow.
 * While the view is at least STARTED, each successful result goes to updateContent. That method
 * accepts only V1 content, rebuilds every adapter item through the content factory's data builder
 * and toggles the empty-state text. Wiki button taps are sent back to the view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.view.common.AppViewTypeModule
import org.belrelix.wtplant.app.view.objectinfo.objectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoData
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter.BtnWikiEntry
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter.HeaderEntry
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter.TextEntry
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentPlantProfileV1Binding
import recycler.FavoritesAdapter

class PlantProfileV1Fragment: Fragment(R.layout.fragment_plant_profile_v1) {

    /**
     * The state from objectInfoState is passed as a Koin parameter when the view model is
     * first created.
     */
    private val viewModel: PlantProfileV1ViewModel by viewModel {
        parametersOf(objectInfoState)
    }

    private val binding: FragmentPlantProfileV1Binding by viewBinding(FragmentPlantProfileV1Binding::bind)

    private val objectInfoV1ContentFactory = AppViewTypeModule.objectInfoV1RecyclerContentFactory
    /**
     * The adapter is built from every view type the factory declares. So the builder calls in
     * showContent must use types from this same factory.
     */
    private val adapter = FavoritesAdapter(*objectInfoV1ContentFactory.types.toTypedArray())

    private fun showContent(list: List<ObjectInfoData.Content.V1.ObjectInfoItemUi>) {
        // A fresh builder on each call means each emission replaces the whole list rather than
        // adding to it.
        val data = objectInfoV1ContentFactory.newDataBuilder()
        list.forEach {
            when(it) {
                is ObjectInfoData.Content.V1.ObjectInfoItemUi.Header -> {
                    data.withHeaderItemViewTypeItem(
                        HeaderEntry(it)
                    )
                }
                is ObjectInfoData.Content.V1.ObjectInfoItemUi.Text -> {
                    data.withTextItemViewTypeItem(
                        TextEntry(it)
                    )
                }
                is ObjectInfoData.Content.V1.ObjectInfoItemUi.BtnWiki -> {
                    data.withBtnWikiReadMoreItemViewTypeItem(
                        BtnWikiEntry(it) { viewModel.onWikiBtnClicked() }
                    )
                }
                else -> Unit
            }
        }

        // The adapter lives as long as the fragment, while binding.content belongs to the current
        // view, so the adapter is attached again on each update.
        binding.content.adapter = adapter
        adapter.setItems(data.build())
    }

    private fun updateContent(data: ObjectInfoData) {
        (data.content as? ObjectInfoData.Content.V1)?.let { content ->
            showContent(content.objectInfoItems)
            // This flag is separate from the list. When objectInfoIsEmpty is true, the text shows
            // even though items were just set.
            val isEmptyVisibility = if (content.objectInfoIsEmpty) View.VISIBLE else View.GONE

            binding.emptyText.visibility = isEmptyVisibility
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and starts again on return, so the upstream flow is
            // collected anew. Results other than Success are ignored and leave the current list in
            // place.
            viewModel.objectInfoData.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { result ->
                    when (result) {
                        is DataResult.Success -> {
                            updateContent(result.data)
                        }
                        else -> {}
                    }
                }
        }
    }
}
