/*
 * Shows the details of an identified plant or animal. The view model's objectInfoData drives the
 * screen: on Success the matching article layout is inflated once into article_layout, then the
 * texts, save button and images are filled in from the data. layoutInflated and isPlantLayout are
 * shared between these steps. isPlantLayout is also saved to the instance state, so a recreated
 * view can inflate the right layout before data arrives. An optional tutorial overlay is placed
 * over the save button on the activity's decor view and is removed on back press and in
 * onDestroyView. App bar collapse and expand events go to the view model through
 * AppBarStateChangeListener.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import kotlin.math.abs
import kotlin.properties.Delegates

import org.belrelix.wtplant.api.model.DataResult
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.AnimalArticle
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.Article
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfo
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfoV2
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.PlantArticle
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.toArray
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.glide.cropRegion
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.getCommonNames as getCommonNamesOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.openCustomTabWithUrl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.model.FavoriteState
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.model.ObjectInfoData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.model.UserImage
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.tutorial.HoleView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.tutorial.TargetClickListener
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.RateReviewFlowManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget.DescriptionView

class ObjectInfoV2Fragment : BaseFragment(R.layout.fragment_object_info_v2), ImageAdapter.ContentClickListener {

    /**
     * The view model is built from the parcelable stored under OBJECT_INFO_V2_PARAMS in the
     * fragment arguments. requireArguments throws if the fragment was created without arguments.
     */
    private val viewModel: ObjectInfoV2ViewModel by viewModel { parametersOf(requireArguments().getParcelable<Parcelable>(OBJECT_INFO_V2_PARAMS)) }
    private val rateReviewFlowManager: RateReviewFlowManager by inject()
    /**
     * The mappings hold view lookups as lambdas rather than views. Each map call therefore finds
     * the view in the current hierarchy, so the lazily built list stays usable after the view is
     * destroyed and recreated. map must only run after the article layout is inflated.
     */
    private val animalMappings by lazy {
        listOf(
            AnimalDescriptionMapping({ animalDescriptionView }, { it.description?.text }, "description"),
            AnimalDescriptionMapping({ characterDescriptionView }, { it.character?.text }, "character"),
            AnimalDescriptionMapping({ careDescriptionView }, { it.care?.text }, "care"),
        )
    }
    private val plantMappings by lazy {
        listOf(
            PlantDescriptionMapping({ plantDescriptionView }, { it.description?.text }, "description"),
            PlantDescriptionMapping({ waterDescView }, { it.waterDesc?.text }, "water"),
            PlantDescriptionMapping({ temperatureDescView }, { it.temperatureDesc?.text }, "temperature"),
            PlantDescriptionMapping({ sunlightDescView }, { it.sunlightDesc?.text }, "sunlight"),
            PlantDescriptionMapping({ soilDescView }, { it.soilDesc?.text }, "soil"),
            PlantDescriptionMapping({ pestsAndDiseasesDescView }, { it.buildPestsAndDiseasesDescription(requireContext()) }, "pests and diseases", { diagnosingButton })
        )
    }
    /**
     * Created once per fragment instance and attached to each new gallery RecyclerView in
     * inflateLayoutForObjectType.
     */
    private val imageAdapter = ImageAdapter(this)

    /**
     * Stays null until the object type is known from loaded data or from restored state. It is
     * deliberately not reset in onDestroyView.
     */
    private var isPlantLayout: Boolean? = null

    /**
     * Guards against inflating the article layout into article_layout twice for the same view. It
     * is reset in onDestroyView so the next view inflates again.
     */
    private var layoutInflated = false
    /**
     * Attached to the activity's decor view, outside this fragment's own view hierarchy, so it has
     * to be removed explicitly.
     */
    private var tutorView: HoleView? = null

    /**
     * Like .toString(), but 0.0 will be displayed as 0, 1.0 as 1 and so on.
     */
    private fun Float.formatNicely() = if (this % 1 == 0f) {
        // For example, 12.0f % 1 is 0f, so "12" is shown instead of "12.0", while 12.5f keeps
        // "12.5".
        toInt().toString()
    } else {
        toString()
    }

    /**
     * Formats every element like [Float.formatNicely].
     */
    private fun Array<Float>.formatNicely(): Array<String> = Array(size) { this[it].formatNicely() }

    private fun List<String>.getCommonNames(customName: String?): String {
        return when {
            isEmpty() -> NO_INFO
            size == 1 -> first()
            customName.isNullOrEmpty() -> drop(1).joinToString()
            else -> joinToString()
        }
    }

    /**
     * Each getter calls findViewById through requireView on every access. Calling one when the
     * fragment has no view throws. Ids that belong to the article layouts are found only after
     * inflateLayoutForObjectType has run.
     */
    private val animalDescriptionView: DescriptionView get() = requireView().findViewById(R.id.animal_description)
    private val characterDescriptionView: DescriptionView get() = requireView().findViewById(R.id.animal_description_character)
    private val careDescriptionView: DescriptionView get() = requireView().findViewById(R.id.animal_description_care)

    private val saveButton: Button get() = requireView().findViewById(R.id.save_button)
    private val shareButton: Button get() = requireView().findViewById(R.id.share_button)
    private val photoGallery: RecyclerView get() = requireView().findViewById(R.id.photo_gallery)
    private val waterDescView: DescriptionView get() = requireView().findViewById(R.id.plant_description_water)
    private val temperatureDescView: DescriptionView get() = requireView().findViewById(R.id.plant_description_temperature)
    private val sunlightDescView: DescriptionView get() = requireView().findViewById(R.id.plant_description_sunlight)
    private val soilDescView: DescriptionView get() = requireView().findViewById(R.id.plant_description_soil)
    private val plantDescriptionView: DescriptionView get() = requireView().findViewById(R.id.plant_description)
    private val pestsAndDiseasesDescView: DescriptionView get() = requireView().findViewById(R.id.plant_description_pests_and_diseases)
    private val diagnosingButton: Button get() = requireView().findViewById(R.id.plant_description_diagnosing_button)
    private val titleImageView: ShapeableImageView get() = requireView().findViewById(R.id.title_image)
    private val toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
    private val scrollLayout: NestedScrollView get() = requireView().findViewById(R.id.scroll_layout)
    private val scrollToTopFab: FloatingActionButton get() = requireView().findViewById(R.id.scroll_to_top)
    private val appBarLayout: AppBarLayout get() = requireView().findViewById(R.id.app_bar_layout)
    private val progressLottie: LottieAnimationView get() = requireView().findViewById(R.id.progress_lottie)

    /**
     * Called once at setup and then on every scroll change. The button is visible whenever the
     * content is scrolled away from the very top.
     */
    private fun updateFabVisibility() {
        scrollToTopFab.run {
            if (scrollLayout.scrollY != 0) show()
            else hide()
        }
    }

    /**
     * The first call for a view wins: because of the guard, a later Success with a different
     * article type keeps the layout already inflated. The listener and adapter setup below must
     * follow the inflate call, because those views live inside the inflated layout.
     */
    private fun inflateLayoutForObjectType(isPlant: Boolean) {
        if (layoutInflated) return

        layoutInflated = true
        isPlantLayout = isPlant
        LayoutInflater.from(requireContext())
            .inflate(
                if (isPlant) R.layout.layout_article_plant else R.layout.layout_article_animal,
                requireView().findViewById<LinearLayout>(R.id.article_layout),
                true
            )

        saveButton.setOnClickListener { viewModel.onSaveButtonClicked() }
        photoGallery.adapter = imageAdapter
        // Added once per inflation, so each new gallery gets one transparent spacer decoration
        // rather than one per data update.
        photoGallery.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .size(requireContext().resources.getDimensionPixelSize(R.dimen.layout_common_photo_gallery_divider_size))
                .color(Color.TRANSPARENT)
                .build()
        )
        shareButton.text = requireContext().getString(R.string.layout_article_common_share_button)
        shareButton.setOnClickListener {
            viewModel.onShareButtonClicked(
                getString(R.string.share_template),
                requireContext().packageName
            )
        }

        // These listeners are set only for plant layouts. Both the separate button and the
        // description's own button lead to the same view model call.
        if (isPlant) {
            diagnosingButton.setOnClickListener {
                viewModel.onDiagnosingButtonClicked()
            }
            pestsAndDiseasesDescView.setDescriptionButtonClickListener {
                viewModel.onDiagnosingButtonClicked()
            }
        }
    }

    /**
     * Removes the overlay only if it is still a child of the decor view. This lets both the back
     * handler and onDestroyView call it in turn without removing the view twice.
     */
    private fun removeTutorIfShown() {
        tutorView?.run {
            val root = activity?.window?.decorView as ViewGroup
            if (root.indexOfChild(this) != -1) {
                root.removeView(this)
            }
        }
    }

    /**
     * Each numeric field is formatted through its string resource, with its values passed as
     * format arguments after formatNicely. A missing field shows NO_INFO. The long descriptions
     * are then applied through animalMappings.
     */
    private fun setAnimalInfo(objectInfo: ObjectInfo, text: AnimalArticle) {
        requireView().findViewById<TextView>(R.id.animal_title).text = objectInfo.name
        requireView().findViewById<TextView>(R.id.animal_height_text).text = text.height?.let {
            getString(
                R.string.layout_article_animal_text_height,
                *it.toArray().formatNicely()
            )
        } ?: NO_INFO
        requireView().findViewById<TextView>(R.id.animal_weight_text).text = text.weight?.let {
            getString(
                R.string.layout_article_animal_text_weight,
                *it.toArray().formatNicely()
            )
        } ?: NO_INFO
        // Lifespan uses the from and to ends of its interval. For example, 10.0 and 12.5 become
        // the arguments "10" and "12.5".
        requireView().findViewById<TextView>(R.id.animal_lifespan_text).text = text.lifespan?.let {
            getString(
                R.string.layout_article_animal_text_lifespan,
                it.interval.from.formatNicely(),
                it.interval.to.formatNicely()
            )
        } ?: NO_INFO
        animalMappings.forEach { it.map(text) }
    }

    /**
     * The title is the custom name if one is set, otherwise the first non-blank common name,
     * otherwise the botanical name. For example, with no custom name and common names ["",
     * "Rose"], blanks are dropped and the title becomes "Rose". The botanical name is always shown
     * in its own field.
     */
    private fun setPlantInfo(objectInfo: ObjectInfo, text: PlantArticle) {
        val commonNames = objectInfo.commonNames.filter { it.isNotBlank() }
        val customName = viewModel.customName
        val name = when {
            customName.isNullOrEmpty() -> commonNames.firstOrNull() ?: objectInfo.name
            else -> customName
        }
        requireView().findViewById<TextView>(R.id.plant_title).text = name
        requireView().findViewById<TextView>(R.id.plant_botanical_name_text).text = objectInfo.name
        requireView().findViewById<TextView>(R.id.plant_common_name_text).text = commonNames.getCommonNamesOf(customName)

        // Water period and sunlight are shown as given, and NO_INFO is shown when they are null.
        requireView().findViewById<TextView>(R.id.plant_water_text).text = text.waterPeriod ?: NO_INFO
        requireView().findViewById<TextView>(R.id.plant_sunlight_text).text = text.sunlight ?: NO_INFO

        requireView().findViewById<TextView>(R.id.plant_temperature_text).text = text.temperature?.run {
            getString(
                R.string.layout_article_plant_text_temperature,
                interval.from.formatNicely(),
                interval.to.formatNicely()
            )
        } ?: NO_INFO

        requireView().findViewById<TextView>(R.id.plant_height_text).text = text.height?.run {
            getString(
                R.string.layout_article_plant_text_height,
                interval.from.formatNicely(),
                interval.to.formatNicely()
            )
        } ?: NO_INFO

        plantMappings.forEach { it.map(text) }
    }

    /**
     * Connects one article text to one DescriptionView. It is an inner class so map can reach
     * viewModel for the read-more analytics parameter.
     */
    abstract inner class DescriptionMapping<T : Article>(
        private val descriptionViewProvider: () -> DescriptionView,
        private val descriptionProvider: (T) -> CharSequence?,
        private val analyticsReadMoreParam: String,
        private val altViewProvider: (() -> View?)? = null
    ) {
        /**
         * The description view is visible only when the text is non-null, and the optional
         * alternative view is visible exactly in the opposite case. For example, a null pests text
         * hides its description and shows the diagnosing button. The read-more listener is reset
         * on every call.
         */
        fun map(article: T) {
            val desc = descriptionProvider(article)
            descriptionViewProvider().apply {
                isVisible = desc != null
                desc?.let { setText(it) }
                setReadMoreClickListener { viewModel.onReadMoreClicked(analyticsReadMoreParam) }
            }
            altViewProvider?.invoke()?.apply {
                isVisible = desc == null
            }
        }
    }

    /**
     * Fixes the article type to PlantArticle so plantMappings can read plant-only fields.
     */
    inner class PlantDescriptionMapping(
        descriptionViewProvider: () -> DescriptionView,
        descriptionProvider: (PlantArticle) -> CharSequence?,
        analyticsReadMoreParam: String,
        altViewProvider: (() -> View?)? = null
    ) : DescriptionMapping<PlantArticle>(descriptionViewProvider, descriptionProvider, analyticsReadMoreParam, altViewProvider)

    /**
     * Fixes the article type to AnimalArticle for animalMappings.
     */
    inner class AnimalDescriptionMapping(
        descriptionViewProvider: () -> DescriptionView,
        descriptionProvider: (AnimalArticle) -> CharSequence?,
        analyticsReadMoreParam: String,
        altViewProvider: (() -> View?)? = null
    ) : DescriptionMapping<AnimalArticle>(descriptionViewProvider, descriptionProvider, analyticsReadMoreParam, altViewProvider)

    /**
     * Waits for the next global layout so the target view has its final on-screen position. The
     * listener removes itself, so it runs only once. The target's global visible rectangle becomes
     * the overlay's target area.
     */
    private fun showTutor(view: View) {

        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val targetRectangle = Rect()
                view.getGlobalVisibleRect(targetRectangle)

                this@ObjectInfoV2Fragment.tutorView = HoleView(requireContext()).apply {
                    this.setTargetRectangle(targetRectangle)
                    setTargetClickListener(object : TargetClickListener {
                        // Tapping the target closes the overlay, records the tutorial as passed,
                        // and then performs the same save action as the real button.
                        override fun onTargetClicked() {
                            removeTutorIfShown()
                            viewModel.markTutorialAsPassed()
                            viewModel.onSaveButtonClicked()
                        }
                    })
                }
                tutorView?.let { tutor ->
                    tutor.showBubbleView()
                    val root = activity?.window?.decorView as ViewGroup
                    root.addView(tutor)
                    // Fades the overlay's alpha from 0 to 1 over 600 ms. The animator's listeners
                    // are then cleared before the bubble animation starts.
                    val anim = ValueAnimator.ofFloat(0f, 1f).setDuration(600)
                    anim.addUpdateListener {
                        tutor.alpha = it.animatedValue as Float
                    }
                    anim.doOnEnd {
                        anim.removeAllListeners()
                        tutor.animateBubble()
                    }
                    anim.start()

                    viewModel.sendTutorialAnalytics()
                }

            }
        })
    }

    /**
     * The title image comes from the user's own image first, then the object's remote urlImage. In
     * both of those cases the gallery shows every article photo. Otherwise the first article photo
     * becomes the title and the gallery gets the rest. If there are no photos, there is no title
     * and the gallery is empty. For example, photos [a, b, c] with no other image give title a and
     * gallery [b, c].
     */
    private fun updateImages(objectInfo: ObjectInfoData) {

        val galleryPhotoUrls = objectInfo.objectInfo.article.photos

        val (titleImageSource, galleryImageUrls) = (objectInfo.userImage as? UserImage.Image)
            ?.let { it.imageSource to galleryPhotoUrls }
            ?: objectInfo.objectInfo.urlImage
                ?.let { (ImageSource.Remote(it) to galleryPhotoUrls) }
            ?: galleryPhotoUrls
                .takeIf { it.isNotEmpty() }
                ?.run { ImageSource.Remote(first()) to drop(1) }
            ?: (null to galleryPhotoUrls)

        titleImageSource?.let {
            val request = Glide.with(titleImageView)
                .load(it.middleSizePath)
            // Only local images carry a crop region, and it is applied to the same request before
            // loading.
            if (it is ImageSource.Local) {
                request.cropRegion(it.cropRegion)
            }
            request
                .placeholder(R.drawable.ic_details_no_photo)
                .into(titleImageView)
            titleImageView.setOnClickListener {
                viewModel.onTitleImageClicked(titleImageSource)
            }
        } ?: run {
            // With no title source, a fixed placeholder drawable is shown instead.
            titleImageView.setImageResource(R.drawable.ic_object_info_no_title_photo)
        }

        // The gallery card is hidden when the list is empty, so an empty gallery never shows an
        // empty frame.
        requireView().findViewById<MaterialCardView>(R.id.photo_gallery_layout)
            .setVisibility(if (galleryImageUrls.isNotEmpty()) View.VISIBLE else View.GONE)
        imageAdapter.submitList(galleryImageUrls)
    }

    private fun updateObjectInfo(objectInfo: ObjectInfoV2) {
        // The when statement is not exhaustive. An article of any other type leaves the texts
        // unchanged.
        when (val article = objectInfo.article) {
            is PlantArticle -> setPlantInfo(objectInfo, article)
            is AnimalArticle -> setAnimalInfo(objectInfo, article)
        }
    }

    /**
     * DO_NOT_DISPLAY hides the button, and IN_FAVORITES selects the saved label. Any other state
     * shows the plain save label. The text is set even while the button is hidden.
     */
    private fun updateSaveButton(favoriteState: FavoriteState) {
        saveButton.isVisible = favoriteState != FavoriteState.DO_NOT_DISPLAY
        saveButton.setText(
            when (favoriteState == FavoriteState.IN_FAVORITES) {
                true -> R.string.layout_article_common_save_button_saved
                false -> R.string.layout_article_common_save_button
            }
        )
    }

    /**
     * Removes the overlay and lets the next view inflate its article layout again. The router is
     * cleared so the view model no longer holds the one taken from the activity scope.
     * isPlantLayout is kept for the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeTutorIfShown()
        layoutInflated = false
        viewModel.setRouter(null)
        tutorView = null
    }

    override fun onGalleryImageClicked(urlPath: String) {
        viewModel.onGalleryImageClicked(ImageSource.Remote(urlPath))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only once the object type is known. Otherwise the restored view waits for data
        // before inflating.
        isPlantLayout?.let { outState.putBoolean(KEY_IS_PLANT_LAYOUT, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restoring the type before the observers are set up means the article layout already
        // exists when the first Success arrives.
        savedInstanceState?.takeIf { it.containsKey(KEY_IS_PLANT_LAYOUT) }?.let {
            isPlantLayout = it.getBoolean(KEY_IS_PLANT_LAYOUT)
        }
        isPlantLayout?.let { inflateLayoutForObjectType(it) }

        // LiveData delivers its latest value when an observer is attached, so a result produced
        // here still reaches the showTutorialLiveData observer set up below.
        viewModel.shouldShowTutorial()
        viewModel.setRouter(requireActivity().lifecycleScope.get<Router>())
        // The custom dialog is shown first only if the manager asks for it. A URL it returns is
        // opened in a custom tab. Otherwise the native review flow runs.
        viewModel.showCustomRateReview.observe(viewLifecycleOwner) {
            if (rateReviewFlowManager.areWeNeedToShowCustomDialogFirst()) {
                rateReviewFlowManager.showCustomDialog(childFragmentManager) {
                    openCustomTabWithUrl(this, it)
                }
            } else {
                rateReviewFlowManager.showNativeDialog(activity)
            }
        }

        viewModel.objectInfoData.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is DataResult.Loading -> {
                    progressLottie.isVisible = true
                }
                is DataResult.Success -> {
                    // The order matters here: the layout has to be inflated before the texts, save
                    // button and images are looked up by id in it.
                    val objectInfoData = viewState.data

                    progressLottie.isVisible = false
                    val isPlant = objectInfoData.objectInfo.article is PlantArticle
                    inflateLayoutForObjectType(isPlant)
                    updateObjectInfo(objectInfoData.objectInfo)
                    updateSaveButton(objectInfoData.favoriteState)
                    updateImages(objectInfoData)
                }
                is DataResult.Error -> {
                    progressLottie.isVisible = false
                    handleGeneralError(viewState.error)
                }
            }
        }

        viewModel.showTutorialLiveData.observe(viewLifecycleOwner) { isNeedShowTutorial ->
            if (isNeedShowTutorial) {
                // The tutorial hole is placed over the save button's position after the next
                // layout pass.
                showTutor(saveButton)
            }
        }

        // Sets the button's initial state before any scroll event happens.
        updateFabVisibility()
        scrollLayout.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> updateFabVisibility() })
        scrollToTopFab.setOnClickListener {
            viewModel.onScrollToTopClicked()
            // Scrolls the content to the top and expands the app bar with animation, so the full
            // header is visible again.
            scrollLayout.fullScroll(View.FOCUS_UP)
            appBarLayout.setExpanded(true, true)
        }
        toolbar.setNavigationOnClickListener {
            viewModel.onBackButtonClicked()
        }

        // A fully collapsed app bar is reported as a swipe up, and a fully expanded one as a swipe
        // down. Intermediate offsets report nothing.
        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(state: State) {
                when (state) {
                    State.COLLAPSED -> {
                        viewModel.onSwipedUp()
                    }
                    State.EXPANDED -> {
                        viewModel.onSwipedDown()
                    }
                }
            }
        })

        // Tied to the view's lifecycle, so it stops intercepting back presses once the view is
        // destroyed. It removes the overlay before reporting the back action.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            removeTutorIfShown()
            viewModel.onBackButtonClicked(false)
        }
    }

    /**
     * Reduces continuous offsets to two states and calls onStateChanged only when the state
     * actually changes. The initial state is EXPANDED, so the first offset of 0 triggers no
     * callback.
     */
    abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

        enum class State {
            COLLAPSED, EXPANDED
        }

        private var currentState: State by Delegates.observable(State.EXPANDED) { _, oldState, newState ->
            if (newState != oldState) {
                onStateChanged(newState)
            }
        }

        /**
         * It is final so subclasses react only through onStateChanged. For example, with a
         * totalScrollRange of 300, offset -150 keeps the current state, -300 switches to
         * COLLAPSED, and 0 switches back to EXPANDED.
         */
        final override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            when {
                verticalOffset == 0 -> currentState = State.EXPANDED
                abs(verticalOffset) >= appBarLayout.totalScrollRange -> currentState = State.COLLAPSED
            }
        }

        abstract fun onStateChanged(state: State)
    }

    /**
     * OBJECT_INFO_V2_PARAMS is public for callers that build this fragment's arguments. NO_INFO is
     * the dash shown for any missing value.
     */
    companion object {
        const val OBJECT_INFO_V2_PARAMS = "object_info_v2_params"
        private const val NO_INFO = "-"
        private const val KEY_IS_PLANT_LAYOUT = "is_plant_layout"
    }
}
