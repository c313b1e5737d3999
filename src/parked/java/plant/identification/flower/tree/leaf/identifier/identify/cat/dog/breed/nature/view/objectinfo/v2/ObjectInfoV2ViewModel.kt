/*
 * Shows the details screen for one identified object. At construction it picks one strategy from
 * the params, and that strategy decides how the object info, the user's image and the favorite
 * record are loaded. The init block loads the object info and the user image in two parallel IO
 * coroutines. It also derives a favorite state. A MediatorLiveData combines these three into one
 * ObjectInfoData result, which it emits only once all three have values. The click handlers act
 * through the router, which the view assigns after construction. Adding or removing a favorite is
 * passed to the strategy, and the repository's favorite LiveData then refreshes the merged state.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.database.model.Favorite
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.database.model.toFavorite

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.toAnalyticsObjectType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.FirebaseRemoteConfigManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfo
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfoV2
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FavoriteRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ImageRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ObjectRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.EMPTY_STRING
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.model.FavoriteState
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.model.ObjectInfoData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.model.UserImage
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Logic
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.SingleLiveEvent

/**
 * Every data access goes through the strategy chosen in init, so each screen source only needs a
 * new strategy and a new params case.
 */
class ObjectInfoV2ViewModel(
    params: ObjectInfoV2Params,
    private val favoriteRepository: FavoriteRepository,
    private val objectRepository: ObjectRepository,
    private val imageRepository: ImageRepository,
    private val analytics: Analytics,
    private val sharedPreferencesManager: SharedPreferencesManager,
) : ViewModel() {

    /**
     * Assigned once in init from the params subtype and never replaced.
     */
    private val strategy: ObjectInfoV2Strategy

    /**
     * Stays null until the first load coroutine posts. It holds the strategy's result already cast
     * to ObjectInfoV2.
     */
    private val objectInfo = MutableLiveData<DataResult<ObjectInfoV2>>()
    private val userImage = MutableLiveData<UserImage>()
    /**
     * Either derived from the repository's favorite LiveData or fixed at DO_NOT_DISPLAY when the
     * strategy has no favorite support.
     */
    private val favoriteState: LiveData<FavoriteState>

    /**
     * These flags make each swipe handler act only on the first swipe during this ViewModel's
     * lifetime.
     */
    private var swipeUpProcessed = false
    private var swipeDownProcessed = false

    val objectInfoData: LiveData<DataResult<ObjectInfoData>>
        get() = _objectInfoData
    /**
     * Starts as Loading and only changes once objectInfo, userImage and favoriteState all hold
     * values.
     */
    private val _objectInfoData: MediatorLiveData<DataResult<ObjectInfoData>>

    /**
     * Only FromYardStrategy has a stored custom name. Every other source yields EMPTY_STRING.
     */
    val customName: String
        get() = when (strategy) {
            is FromYardStrategy -> strategy.favorite.customName
            else -> EMPTY_STRING
        }

    val showCustomRateReview = SingleLiveEvent<Void>()
    val showTutorialLiveData = SingleLiveEvent<Boolean>()
    /**
     * Set by the view. While it is null, the navigation and share calls do nothing.
     */
    var router: Router? = null

    init {
        // This when is exhaustive over the params subtypes, so adding a params case without a
        // strategy does not compile.
        strategy = when (val i = params) {
            is ObjectInfoV2Params.FromRecognition -> FromRecognitionStrategy(
                i.recognitionId,
                i.userImageId,
            )
            is ObjectInfoV2Params.FromFeed -> {
                FromFeedStrategy(
                    i.userImageId,
                    i.ref2,
                )
            }
            is ObjectInfoV2Params.FromTutorial -> FromTutorialStrategy(i.searchResponse)
            is ObjectInfoV2Params.FromSearch -> FromSearchStrategy(i.searchResponse)
            is ObjectInfoV2Params.FromYard -> FromYardStrategy(i.favoriteWithLocalImage)
        }

        // A null LiveData means the source cannot be favorited, for example FromFeedStrategy. The
        // state is then a constant that hides the control.
        val favorite = strategy.loadFavorite()
        favoriteState = if (favorite != null) {
            // A non-null row means the object is saved. When the repository row is deleted or
            // inserted, this re-emits and flips the state.
            favorite.map { fav ->
                return@map if (fav != null) {
                    FavoriteState.IN_FAVORITES
                } else {
                    FavoriteState.NOT_IN_FAVORITES
                }
            }
        } else {
            MutableLiveData<FavoriteState>(FavoriteState.DO_NOT_DISPLAY)
        }

        // The try covers only the casts of result.data to ObjectInfoV2. If a repository returns a
        // plain ObjectInfo, the ClassCastException becomes a DataResult.Error instead of crashing.
        viewModelScope.launch(Dispatchers.IO) {
            val result = strategy.getObjectInfo()
            // postValue is required here because this coroutine runs on Dispatchers.IO. The value
            // reaches observers on the main thread.
            objectInfo.postValue(
                try {
                    when (result) {
                        is DataResult.Error -> DataResult.Error(result.error)
                        is DataResult.Loading -> DataResult.Loading(result.data as ObjectInfoV2?)
                        is DataResult.Success -> DataResult.Success(result.data as ObjectInfoV2)
                    }
                } catch (e: Exception) {
                    DataResult.Error(e)
                },
            )
        }

        // The user image loads in parallel with the object info, so neither waits for the other.
        viewModelScope.launch(Dispatchers.IO) {
            userImage.postValue(strategy.getUserImage())
        }
        // All three sources call the same merge. Whichever arrives last triggers the first real
        // emission.
        _objectInfoData = MediatorLiveData<DataResult<ObjectInfoData>>().apply {
            value = DataResult.Loading()
            addSource(objectInfo) {
                mergeObjectInfoData()
            }
            addSource(userImage) {
                mergeObjectInfoData()
            }
            addSource(favoriteState) {
                mergeObjectInfoData()
            }
        }
    }

    fun markTutorialAsPassed() {
        sharedPreferencesManager.doneTutorial()
    }

    /**
     * Reads the latest value of each source, not only the one that changed, so every emission
     * reflects the full current state.
     */
    private fun mergeObjectInfoData() {
        mergeObjectInfoData(objectInfo.value, userImage.value, favoriteState.value)
    }

    private fun mergeObjectInfoData(
        objectInfo: DataResult<ObjectInfoV2>?,
        userImage: UserImage?,
        favoriteState: FavoriteState?,
    ) {
        // Nothing is emitted until all three are present. For example, if the object info has
        // arrived but the user image is still null, the output stays at Loading.
        if (objectInfo == null || userImage == null || favoriteState == null) {
            return
        }
        // Strategies must never return Loading, because a Loading value here throws on the main
        // thread inside the observer.
        _objectInfoData.value = when (objectInfo) {
            is DataResult.Error -> DataResult.Error(objectInfo.error)
            is DataResult.Loading -> throw IllegalStateException(
                "cannot be DataResult.Loading here",
            )
            is DataResult.Success -> {
                // Checked on every successful merge, so a later favorite change re-posts true
                // while shouldShowTutorial still holds.
                if (shouldShowTutorial()) {
                    showTutorialLiveData.postValue(true)
                }
                DataResult.Success(
                    ObjectInfoData(
                        objectInfo.data,
                        userImage,
                        when (objectInfo.data.type) {
                            // Only plants show the favorite control. Any other FilterType, or a
                            // null type, forces DO_NOT_DISPLAY even when a favorite row exists.
                            FilterType.PLANTS -> favoriteState
                            else -> FavoriteState.DO_NOT_DISPLAY
                        },
                    ),
                )
            }
        }
    }

    fun onDiagnosingButtonClicked() {
        val event = AnalyticsEvent.VIEW_LIST_DISEASES
        router?.navigate(R.id.action_objectInfoV2Fragment_to_diseasesFragment)
    }

    fun onReadMoreClicked(analyticsReadMoreParam: String) {
        val event = AnalyticsEvent.READ_MORE
    }

    /**
     * Opens the gallery with the tapped image under the "image source" key. The title image
     * handler below does the same.
     */
    fun onGalleryImageClicked(imageSource: ImageSource) {
        router?.navigate(
            R.id.action_objectInfoV2Fragment_to_galleryFragment,
            bundleOf("image source" to imageSource),
        )
    }

    fun onTitleImageClicked(imageSource: ImageSource) {
        router?.navigate(
            R.id.action_objectInfoV2Fragment_to_galleryFragment,
            bundleOf("image source" to imageSource),
        )
    }

    /**
     * Sharing is possible only after the info has loaded successfully, because the text needs the
     * object's name.
     */
    fun onShareButtonClicked(template: String, packageName: String) {
        val response = objectInfo.value
        if (response == null || response !is DataResult.Success) {
            return
        }
        val event = AnalyticsEvent.ACTION_SHARE_BTN
        router?.share(
            Logic.sharingText(template, response.data.name, packageName),
        )
    }

    /**
     * arrowClicked separates the toolbar arrow from other back paths. The result bundle with "back
     * from description" is sent in both cases.
     */
    fun onBackButtonClicked(
        arrowClicked: Boolean = true,
    ) {
        if (arrowClicked) {
            val event = AnalyticsEvent.ACTION_BACK_DESCRIPTION_BTN
        }
        router?.backWithResult(bundleOf("back from description" to true))
    }

    fun onSaveButtonClicked() {
        // The save button must only be usable while the state is IN_FAVORITES or NOT_IN_FAVORITES.
        // A null or hidden state throws IllegalArgumentException.
        require(favoriteState.value != null && favoriteState.value != FavoriteState.DO_NOT_DISPLAY) {
            "incorrect favoriteState.value: ${favoriteState.value}"
        }
        if (favoriteState.value == FavoriteState.IN_FAVORITES) {
            if (strategy is FromTutorialStrategy) {
                val event = AnalyticsEvent.HINT_REMOVE_MY_YARD
            } else {
                val event = AnalyticsEvent.MY_YARD_REMOVE
            }
            // Removal is not awaited here. The favorite LiveData from loadFavorite reports the
            // deletion and the merged state updates from that.
            strategy.removeFavorite()
        } else {
            when (val data = objectInfo.value) {
                is DataResult.Success -> {
                    val type = data.data.type
                    if (type != null) {
                        if (strategy is FromTutorialStrategy) {
                            val event = AnalyticsEvent.HINT_ADD_TO_MY_YARD
                        } else {
                            val event = AnalyticsEvent.MY_YARD_ADD
                            mapOf(
                                "From" to "Description",
                                "type" to type.toAnalyticsObjectType(),
                            )
                        }
                    }
                }
                else -> Unit
            }
            // Runs in viewModelScope on the main dispatcher, switching to IO only for the insert,
            // so the router call after it stays on the main thread.
            viewModelScope.launch {
                val favoriteAdded = withContext(Dispatchers.IO) {
                    strategy.addFavorite()
                }
                // Only plant favorites go on to the reminder setup. Their id, ref2 and localId are
                // passed so that screen can find the saved row.
                if (favoriteAdded.type == FilterType.PLANTS) {
                    router?.navigate(
                        R.id.action_objectInfoV2Fragment_to_reminderDetailsFragment,
                        bundleOf(
                            "favoriteId" to favoriteAdded.id,
                            "ref" to favoriteAdded.ref2,
                            "favoriteLocalID" to favoriteAdded.localId,
                        ),
                    )
                }
            }
        }
    }

    fun onScrollToTopClicked() {
        val event = AnalyticsEvent.ACTION_UP
    }

    /**
     * Acts only on the first swipe up. Later swipes skip the body.
     */
    fun onSwipedUp() {
        if (!swipeUpProcessed) {
            swipeUpProcessed = true
            val event = AnalyticsEvent.DETAILS_SWIPE_UP
        }
    }

    fun onSwipedDown() {
        if (!swipeDownProcessed) {
            swipeDownProcessed = true
            val event = AnalyticsEvent.DETAILS_SWIPE_DOWN
        }
    }

    /**
     * True only on the tutorial path, and only while the preferences report that the tutorial has
     * not been shown.
     */
    fun shouldShowTutorial(): Boolean =
        strategy is FromTutorialStrategy && !sharedPreferencesManager.wasTutorialShown()

    fun sendTutorialAnalytics() {
        val event = AnalyticsEvent.VIEW_TUTORIAL
        3.toString()
    }

    /**
     * Each strategy supplies all of the screen's data for one entry point. A null from
     * loadFavorite means favorites are not supported for that source.
     */
    interface ObjectInfoV2Strategy {
        fun loadFavorite(): LiveData<Favorite?>?
        suspend fun addFavorite(): Favorite
        fun removeFavorite()
        suspend fun getObjectInfo(): DataResult<ObjectInfo>
        suspend fun getUserImage(): UserImage
    }

    /**
     * Reuses the search strategy for data and favorites. It adds the rate-review prompt and takes
     * its image from the search response.
     */
    inner class FromTutorialStrategy(
        searchResponse: SearchResponse,
    ) : FromSearchStrategy(searchResponse) {

        /**
         * Called from the init coroutine. The prompt is scheduled in its own viewModelScope
         * coroutine, so the info load continues without waiting for the delay.
         */
        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            showCustomRateReview()
            return super.getObjectInfo()
        }

        private fun showCustomRateReview() {
            // With the remote flag on, showCustomRateReview fires 2000 ms after loading starts.
            // With it off, nothing is scheduled.
            if (FirebaseRemoteConfigManager.showRateReviewTutor) {
                viewModelScope.launch {
                    delay(2000)
                    showCustomRateReview.postValue(null)
                }
            }
        }

        override suspend fun getUserImage(): UserImage {
            val image = searchResponse.image
            return if (image != null) {
                UserImage.Image(ImageSource.Remote(image))
            } else {
                UserImage.NoImage
            }
        }
    }

    /**
     * Open so FromTutorialStrategy can extend it. Favorite lookup uses the search response id,
     * with null as the tracking id.
     */
    open inner class FromSearchStrategy(
        val searchResponse: SearchResponse,
    ) : ObjectInfoV2Strategy {

        override fun loadFavorite(): LiveData<Favorite?> =
            favoriteRepository.loadFavoriteByObjectIdAndTrackingId(searchResponse.id, null)

        override suspend fun addFavorite(): Favorite = favoriteRepository.addFavorite(searchResponse)

        override fun removeFavorite() {
            favoriteRepository.removeFavorite(searchResponse)
        }

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> =
            objectRepository.getObjectInfoByRef(searchResponse.ref2)

        /**
         * Search results have no user photo, so the merge always receives NoImage from here.
         */
        override suspend fun getUserImage(): UserImage = UserImage.NoImage
    }

    /**
     * Works from a stored favorite, so its favorite LiveData tracks that row by local id.
     */
    inner class FromYardStrategy(
        val favorite: FavoriteWithLocalImage,
    ) : ObjectInfoV2Strategy {

        override fun loadFavorite(): LiveData<Favorite?> =
            favoriteRepository.loadFavoriteByLocalId(favorite.id)

        override suspend fun addFavorite(): Favorite =
            favoriteRepository.addFavorite(favorite.toFavorite())

        override fun removeFavorite() {
            favoriteRepository.removeFavoriteByLocalId(favorite.id)
        }

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> =
            objectRepository.getObjectInfoByRef(favorite.ref2)

        /**
         * The image source is chosen in order: a non-empty local image path with its crop region
         * first, then a non-empty remote user image id, then NoImage.
         */
        override suspend fun getUserImage(): UserImage =
            if (!favorite.localImagePath.isNullOrEmpty()) {
                UserImage.Image(
                    ImageSource.Local(favorite.localImagePath, favorite.localImageCropRegion),
                )
            } else if (!favorite.userImageId.isNullOrEmpty()) {
                UserImage.Image(ImageSource.Remote(favorite.userImageId))
            } else {
                UserImage.NoImage
            }
    }

    /**
     * Opened after a recognition. The favorite is looked up by recognition id and the image is
     * read from the local image repository.
     */
    inner class FromRecognitionStrategy(
        val recognitionId: Long,
        val userImageId: Long,
    ) : ObjectInfoV2Strategy {

        override fun loadFavorite(): LiveData<Favorite?> =
            favoriteRepository.loadFavoriteByRecognitionId(recognitionId)

        override suspend fun addFavorite(): Favorite {
            // Requires objectInfo to already hold a Success. Any other value makes this cast throw
            // inside the add coroutine.
            val objectInfo = this@ObjectInfoV2ViewModel.objectInfo.value as DataResult.Success<ObjectInfoV2>
            return favoriteRepository.addFavorite(
                recognitionId,
                objectInfo.data,
                userImageId,
            )
        }

        override fun removeFavorite() {
            favoriteRepository.removeFavorite(recognitionId)
        }

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> =
            objectRepository.getObjectInfoByRecognitionId(recognitionId)

        /**
         * If no image entity exists for userImageId, the screen shows NoImage rather than failing.
         */
        override suspend fun getUserImage(): UserImage {
            val imageEntity = imageRepository.getById(userImageId)
            return if (imageEntity != null) {
                UserImage.Image(ImageSource.Local(imageEntity))
            } else {
                UserImage.NoImage
            }
        }
    }

    /**
     * Feed items cannot be favorited. loadFavorite returns null, so favoriteState is
     * DO_NOT_DISPLAY and the require in onSaveButtonClicked throws before the add or remove calls
     * below can be reached.
     */
    inner class FromFeedStrategy(
        val userImageId: String?,
        val ref2: String,
    ) : ObjectInfoV2Strategy {

        override fun loadFavorite(): LiveData<Favorite?>? = null

        override suspend fun addFavorite(): Favorite =
            throw IllegalStateException("not supported for Feed items")

        override fun removeFavorite() =
            throw IllegalStateException("not supported for Feed items")

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> =
            objectRepository.getObjectInfoByRef(ref2)

        /**
         * A null userImageId shows NoImage. Any other value is used as a remote image source.
         */
        override suspend fun getUserImage(): UserImage {
            return if (userImageId != null) {
                UserImage.Image(ImageSource.Remote(userImageId))
            } else {
                UserImage.NoImage
            }
        }
    }
}
