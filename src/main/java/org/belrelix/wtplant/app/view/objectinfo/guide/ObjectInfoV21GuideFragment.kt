/*
 * Hosts a plant care guide: it reads ObjectInfoV21GuideParams from its arguments, builds its view
 * model with Koin, and while the view is STARTED it collects the view model's flows. The guide
 * type picks one topic-specific child fragment, placed once into article_layout. The guide data
 * fills the header in one of two styles. Other flows drive the progress view, the bookmark state,
 * and the premium banner that blocks scrolling. Child fragments reach the shared view model
 * through the objectInfoV21GuideState extension at the end of the file, which walks up the parent
 * chain.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide

import androidx.fragment.app.Fragment
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.ObjectGuideType
import org.belrelix.wtplant.app.view.base.BaseNestedScrollFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing.ObjectInfoV21FertilizingFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.humidity.ObjectInfoV21HumidityFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.model.ContentStateUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Guide
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.ObjectInfoV21PestsDiseasesFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.repotting.ObjectInfoV21RepottingFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.soil.ObjectInfoV21SoilFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.sunlight.ObjectInfoV21SunlightFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.ObjectInfoV21TemperatureFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.ObjectInfoV21WateringFragment
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.extensions.views.setupTopMarginLikeStatusBarHeight
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoV21GuideBinding

class ObjectInfoV21GuideFragment : BaseNestedScrollFragment<ObjectInfoV21GuideViewModel>(
    R.layout.fragment_object_info_v21_guide
) {

    override val binding by viewBinding(FragmentObjectInfoV21GuideBinding::bind)
    /**
     * The lambda defers createParams until the view model is first used, when the arguments are
     * already attached.
     */
    override val viewModel by viewModel<ObjectInfoV21GuideViewModel> { createParams() }

    @Suppress("DEPRECATION")
    private fun createParams(): ParametersHolder {
        // Throws if the fragment was created without an arguments bundle; a bundle without ARG
        // yields null params.
        val arguments = requireArguments()
        val params: ObjectInfoV21GuideParams? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(ARG, ObjectInfoV21GuideParams::class.java)
            } else {
                arguments.getParcelable(ARG)
            }
        return parametersOf(params)
    }

    /**
     * The when is exhaustive over ObjectGuideType, so each type maps to exactly one fragment
     * class.
     */
    private suspend fun collectGuideType() {
        viewModel.guideType.filterNotNull().collect { type ->
            if (childFragmentManager.findFragmentByTag(TAG_SPECIFIC_GUIDE_FRAGMENT) == null) {

                val fragment = when (type) {
                    ObjectGuideType.Temperature -> ObjectInfoV21TemperatureFragment()
                    ObjectGuideType.Sunlight -> ObjectInfoV21SunlightFragment()
                    ObjectGuideType.Soil -> ObjectInfoV21SoilFragment()
                    ObjectGuideType.PestsAndDiseases -> ObjectInfoV21PestsDiseasesFragment()
                    ObjectGuideType.Humidity -> ObjectInfoV21HumidityFragment()
                    ObjectGuideType.Fertilizing -> ObjectInfoV21FertilizingFragment()
                    ObjectGuideType.Repotting -> ObjectInfoV21RepottingFragment()
                    is ObjectGuideType.Watering -> ObjectInfoV21WateringFragment()
                }
                // allowStateLoss lets the commit go through even if it happens after the state has
                // been saved, at the cost of the addition not being kept in that saved state.
                childFragmentManager.commit(allowStateLoss = true) {
                    add(
                        R.id.article_layout, fragment,
                        TAG_SPECIFIC_GUIDE_FRAGMENT
                    )
                }
            }
        }
    }

    private suspend fun collectGuideData() {
        viewModel.guideData.collect { guideWIthPremiumFlag ->
            when (guideWIthPremiumFlag) {
                is Guide.GuideWithPlant -> updateHeader(guideWIthPremiumFlag)
                is Guide.GuideWithoutPlant -> updateHeader(guideWIthPremiumFlag)
                // A null guide leaves the header as it is.
                null -> Unit
            }
        }
    }

    /**
     * Header style for a guide tied to a plant: white title, plant image cropped to fill, tappable
     * image and an alpha layer, with no rubric tag or bookmark button.
     */
    private fun updateHeader(guide: Guide.GuideWithPlant) = with(binding) {
        guideTitle.setText(guide.headerTitle)
        guideTitle.setTextColor(guideTitle.context.getColor(R.color.guide_title_withe))
        titleImage.load(guide.headerImage) {
            placeholder(R.drawable.item_bg_plant_placeholder_big).centerCrop()
        }
        titleImage.setOnClickListener(this@ObjectInfoV21GuideFragment::onTitleImageClick)

        layerAlpha.isVisible = true
        tvRubricator.isVisible = false
        btnBookmark.isVisible = false

    }

    /**
     * Header style for a general guide: green title, icon on a coloured background, rubric tag
     * shown as the guide says, bookmark button visible and no alpha layer.
     */
    private fun updateHeader(guide: Guide.GuideWithoutPlant) = with(binding) {
        guideTitle.setText(guide.headerTitle)
        guideTitle.setTextColor(guideTitle.context.getColor(R.color.guide_title_green))
        ivGuide.load(guide.headerImage)
        // bgColor is used as a resource id for the background.
        titleImage.setBackgroundResource(guide.bgColor)
        tvRubricator.isVisible = guide.tag.isVisible
        tvRubricator.setText(guide.tag.title)

        layerAlpha.isVisible = false
        btnBookmark.isVisible = true
    }

    private suspend fun collectContentState() {
        viewModel.contentState.collect { state ->
            when (state) {
                ContentStateUi.Loading -> binding.vProgress.isVisible = true
                ContentStateUi.Loaded -> binding.vProgress.isVisible = false
                // Errors do not change the progress view here; it stays in whatever state it was
                // last set to.
                ContentStateUi.SomeError -> Unit
            }
        }
    }

    private suspend fun collectBookmark() {
        viewModel.isInBookmarkState.collect {
            binding.btnBookmark.isSelected = it
        }
    }

    private suspend fun collectPremium() {
        // Every emission sets both the banner and the touch blocking, so they always change
        // together.
        viewModel.contentIsUnlimitedState.collect { isUnlimited ->
            updateBannerAndContentVisibility(isUnlimited = isUnlimited)
        }
    }

    //region Lifecycle
    override fun setupData() {
        super.setupData()
        // Tied to the view lifecycle, so collection stops when the view is destroyed and does not
        // outlive it.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector runs in its own coroutine so that a slow flow does not delay the
            // others; all of them are cancelled below STARTED and started again when the view
            // returns to STARTED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectGuideType() }
                launch { collectGuideData() }
                launch { collectBookmark() }
                launch { collectContentState() }
                launch { collectPremium() }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            btnBack.setOnClickListener(this@ObjectInfoV21GuideFragment::onBackClick)
            btnBookmark.setOnClickListener(this@ObjectInfoV21GuideFragment::onTopBookmarkClick)
            bannerContainer.btnBanner.setOnClickListener(this@ObjectInfoV21GuideFragment::onBannerClick)
            // The back and bookmark buttons get a top margin equal to the status bar height, which
            // takes the place of the system bar offsets turned off below.
            root.setupTopMarginLikeStatusBarHeight(btnBack, btnBookmark)
        }
    }

    /**
     * Does nothing, since the status bar inset is handled by the top margins set in setupView.
     */
    override fun setupSystemBarsOffsets() = Unit

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun updateBannerAndContentVisibility(isUnlimited: Boolean) = with(binding) {
        if (isUnlimited) {
            // Removing the listener lets the nested scroll view handle touches, and so scroll,
            // again.
            nestedScrollView.setOnTouchListener(null)
            bannerContainer.root.isVisible = false
        } else {
            // Blocks scrolling of the content while the banner is shown
            nestedScrollView.setOnTouchListener(this@ObjectInfoV21GuideFragment::consumeTouchEvent)
            bannerContainer.root.isVisible = true
        }
    }

    /**
     * Returning true marks every touch as handled, so the nested scroll view gets none of them.
     */
    private fun consumeTouchEvent(v: View, event: MotionEvent) = true

    private fun onTitleImageClick(v: View) {
        viewModel.onTitleImageClicked()
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    private fun onTopBookmarkClick(v: View) {
        viewModel.onTopBookmarkClicked()
    }

    private fun onBannerClick(v: View) {
        viewModel.onBannerClicked()
    }

    companion object {
        /**
         * Key of the arguments entry that holds the parcelable ObjectInfoV21GuideParams read in
         * createParams.
         */
        private const val ARG = "object_info_v2_guide_params"
        private const val TAG_SPECIFIC_GUIDE_FRAGMENT = "TAG_SPECIFIC_GUIDE_FRAGMENT"

        fun buildArgs(
            params: ObjectInfoV21GuideParams
        ): Bundle = bundleOf(ARG to params)

        /**
         * Convenience form that wraps the values in ObjectInfoV21GuideParams; favoriteId ends up
         * in favoriteLocalId.
         */
        fun buildArgs(
            objectGuideType: ObjectGuideType,
            serverObjectId: String? = null,
            favoriteId: String? = null,
            userImage: ImageSource? = null,
        ): Bundle = buildArgs(ObjectInfoV21GuideParams(objectGuideType, serverObjectId, favoriteId, userImage))
    }
}

/**
 * Starts at the receiver and walks up parentFragment until it finds an ObjectInfoV21GuideFragment,
 * then returns that fragment's view model; the topic fragments added to its child manager reach it
 * this way.
 */
internal val Fragment.objectInfoV21GuideState: ObjectInfoV21GuideState
    get() {
        var current: Fragment? = this
        while (current != null) {
            if (current is ObjectInfoV21GuideFragment) return current.viewModel
            current = current.parentFragment
        }
        // Reaching the root without a match throws IllegalStateException.
        error("current hierarchy doesn't contain ObjectInfoV21GuideFragment")
    }
