/*
 * Shows a list of explore filters and forwards the user's choices to a view model built from the
 * fragment's arguments. buildArgs stores an ExploreFiltersArgs in the Bundle under one key, and
 * createViewModelParams reads it back when the view model is first accessed. The filter list and
 * the clear button's enabled state flow from the view model into the views, and taps on back,
 * clear, done and individual filters go back to it.
 */
package org.belrelix.wtplant.app.view.explore.filters

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentExploreFiltersBinding

class ExploreFiltersFragment :
    BaseFragment<ExploreFiltersViewModel>(
        R.layout.fragment_explore_filters
    ) {

    companion object {

        private const val ARGS = "args"

        /**
         * createViewModelParams reads this entry back as a Parcelable, so the fragment's arguments
         * should come from this function.
         */
        fun buildArgs(args: ExploreFiltersArgs): Bundle = bundleOf(
            ARGS to args
        )
    }

    override val binding: FragmentExploreFiltersBinding by viewBinding(FragmentExploreFiltersBinding::bind)
    private val filtersAdapter: FiltersAdapter by listAdapter { createFiltersAdapter() }

    /**
     * The lambda runs lazily on first access, so the arguments must already be set by then.
     */
    override val viewModel: ExploreFiltersViewModel by viewModel {
        createViewModelParams()
    }

    private fun createFiltersAdapter(): FiltersAdapter {
        // The bound reference sends each filter tap straight to the view model, and building the
        // adapter also creates the view model.
        return FiltersAdapter(viewModel::onFilterSelected, false)
    }

    private fun createViewModelParams(): ParametersHolder {
        // Throws if the fragment has no arguments, while a missing ARGS entry passes null to
        // parametersOf.
        val bundle = requireArguments()
        // The typed getParcelable overload is only available from API 33
        return parametersOf(
            if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(ARGS, Parcelable::class.java)
            else bundle.getParcelable<Parcelable>(ARGS)
        )
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and restart on
            // return, so a stopped or destroyed view is never updated.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.filters.collect {
                        filtersAdapter.submitList(it)
                    }
                }
                launch {
                    viewModel.isBtnClearEnabled.collect {
                        binding.btnClear.isEnabled = it
                    }
                }
            }
        }
    }

    // This screen has no exit/reenter transitions
    override fun setupExitReenterTransitions(actionId: Int) {}

    override fun setupView() {
        super.setupView()
        binding.rvFilters.adapter = filtersAdapter
        binding.titleBarView.setBtnBackClickListener { viewModel.onBackPressed() }
        binding.btnClear.setOnClickListener {
            viewModel.onClearClicked()
        }
        binding.btnDone.setOnClickListener {
            viewModel.onDoneClicked()
        }
    }

    override fun setupSystemBarsOffsets() {
        // Pads the root by the navigation bar height so the bottom content stays clear of the
        // system bar.
        binding.root.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

}
