/*
 * Shows a care-guide screen for one object: a header image and title, plus one child fragment
 * picked by the guide type. The view model is built from the Parcelable argument and exposes three
 * flows, each collected while the view is started. Guide data drives the title, the image, whether
 * the content is visible and which child fills article_layout. Content state hides the progress
 * overlay and resets the scroll position, and scroll state scrolls to the top and expands the app
 * bar. The scroll-to-top button follows the app bar's expanded or collapsed state.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide

import org.belrelix.wtplant.app.view.util.viewBindingFragment
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.collect
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.glide.cropRegion
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.objectinfo.v2.AppBarStateChangeListener
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.fertilizing.ObjectInfoV21FertilizingFragment
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.humidity.ObjectInfoV21HumidityFragment
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.model.ContentStateUi
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.model.GuideData
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.model.ScrollUi
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.pests_diseases.ObjectInfoV21PestsDiseasesFragment
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.repotting.ObjectInfoV21RepottingFragment
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.soil.ObjectInfoV21SoilFragment
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.sunlight.ObjectInfoV21SunlightFragment
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.temperature.ObjectInfoV21TemperatureFragment
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.watering.ObjectInfoV21WateringFragment
import org.belrelix.wtplant.app.view.objectinfo.v2.model.GuideType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoV21GuideBinding

class ObjectInfoV21GuideFragment : BaseFragment<ObjectInfoV21GuideViewModel>(R.layout.fragment_object_info_v21_guide) {

    object Arg {
        const val OBJECT_INFO_V2_GUIDE_PARAMS = "object_info_v2_guide_params"
    }

    /**
     * requireArguments throws if the fragment has no arguments bundle at all, while a bundle that
     * lacks the key gives a null Parcelable to the view model parameters.
     */
    override val viewModel: ObjectInfoV21GuideViewModel by viewModel {
        val arg = requireArguments().getParcelable<Parcelable>(
            Arg.OBJECT_INFO_V2_GUIDE_PARAMS
        )
        parametersOf(arg)
    }
    override val binding by viewBindingFragment<FragmentObjectInfoV21GuideBinding>()

    @VisibleForTesting
    internal fun fragmentByGuideType(guideType: GuideType) = when (guideType) {
        GuideType.WATERING -> ObjectInfoV21WateringFragment()
        GuideType.TEMPERATURE -> ObjectInfoV21TemperatureFragment()
        GuideType.SUNLIGHT -> ObjectInfoV21SunlightFragment()
        GuideType.SOIL -> ObjectInfoV21SoilFragment()
        GuideType.PESTS_AND_DISEASES -> ObjectInfoV21PestsDiseasesFragment()
        GuideType.HUMIDITY -> ObjectInfoV21HumidityFragment()
        GuideType.FERTILIZING -> ObjectInfoV21FertilizingFragment()
        GuideType.REPOTTING -> ObjectInfoV21RepottingFragment()
    }

    // The scroll-to-top button is only needed once the app bar is no longer expanded
    private fun updateFabVisibility(state: AppBarStateChangeListener.State) = with(binding.scrollToTop) {
        when (state) {
            // Only the fully expanded state hides the button, so collapsed and in-between states
            // both show it.
            AppBarStateChangeListener.State.EXPANDED -> hide()
            else -> show()
        }
    }

    @VisibleForTesting
    internal fun updateImage(imageSource: ImageSource?) {
        if (imageSource != null) {
            // The middle-size path is loaded, a crop region is applied only for local sources, and
            // the placeholder stays up until the load finishes.
            Glide.with(binding.titleImage)
                .load(imageSource.middleSizePath)
                .also { request ->
                    if (imageSource is ImageSource.Local) {
                        request.cropRegion(imageSource.cropRegion)
                    }
                }
                .placeholder(R.drawable.ic_details_no_photo)
                .into(binding.titleImage)
        } else {
            // With no image source, Glide is skipped and a fixed no-photo drawable is shown.
            binding.titleImage.setImageResource(R.drawable.ic_object_info_no_title_photo)
        }
    }

    @VisibleForTesting
    internal fun updateTitle(guideData: GuideData) {
        // The first common name wins, and an empty commonNames list falls back to objectInfo.name.
        val title = guideData.objectInfo.commonNames.firstOrNull()
            ?: guideData.objectInfo.name
        val guideTitle = getString(guideData.guideType.guideTitleRes)
        // A first common name of "X" and a guide title of "Y" give the heading "X: Y".
        binding.guideTitle.text = "$title: $guideTitle"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            scrollToTop.setOnClickListener {
                viewModel.onScrollToTop()
            }
            toolbar.setNavigationOnClickListener {
                viewModel.onBackClicked()
            }
        }
        // launchWhenStarted suspends collection while the view lifecycle is below STARTED and
        // resumes it afterwards.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel
                .guideDataFlow
                .collect { guideDataState ->
                    val isSuccess = guideDataState is DataResult.Success
                    // Both containers show only on Success, so Loading and Error states hide the
                    // article and the header.
                    binding.scrollLayout.isVisible = isSuccess
                    binding.appBarLayout.isVisible = isSuccess
                    when (guideDataState) {
                        is DataResult.Success -> guideDataState.data.let {
                            updateTitle(it)
                            updateImage(it.headerImage)
                            // Each Success emission creates a new guide fragment and puts it into
                            // article_layout in place of any previous one.
                            val fragment = fragmentByGuideType(it.guideType)
                            // commit() schedules the replacement asynchronously, so the new child
                            // is attached on a later main-thread pass.
                            childFragmentManager.beginTransaction()
                                .replace(
                                    R.id.article_layout,
                                    fragment,
                                    null,
                                )
                                .commit()
                        }
                        is DataResult.Error -> {
                            handleGeneralError(guideDataState)
                        }
                        is DataResult.Loading -> {
                            // The Success branch never clears this overlay; only the
                            // ContentStateUi.Loaded collector below hides it again.
                            binding.progressLottieBg.isVisible = true
                        }
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel
                .contentState
                .collect { contentState ->
                    when (contentState) {
                        ContentStateUi.Loading -> Unit
                        ContentStateUi.Loaded -> {
                            // Each time content finishes loading, the view returns to the top so a
                            // new article does not open mid-scroll.
                            binding.scrollLayout.scrollTo(0, 0)
                            binding.progressLottieBg.isVisible = false
                        }
                        ContentStateUi.SomeError -> TODO()
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel
                .scrollState
                .collect { state ->
                    when (state) {
                        ScrollUi.ScrollToTop -> {
                            binding.scrollLayout.scrollTo(0, 0)
                            // The animated expansion drives the offset listener to EXPANDED, which
                            // then hides the scroll-to-top button.
                            binding.appBarLayout.setExpanded(true, true)
                        }
                    }
                }
        }
        // The button is hidden up front, to match the app bar's expanded start, before the
        // listener reports any change.
        updateFabVisibility(AppBarStateChangeListener.State.EXPANDED)
        binding.appBarLayout.addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {

            override fun onStateChanged(state: State) {
                // The listener only reports state changes, so raw offsets are reduced to states
                // before they reach updateFabVisibility.
                updateFabVisibility(state)
            }
        })
    }
}
