/*
 * Drives an object-details screen whose data source depends on how the screen was opened.
 * Construction turns the params into one of four inner strategies, and init starts two IO
 * coroutines that post the user image and the object info into LiveData. Favorite state is derived
 * from the strategy's own favorite LiveData as a Boolean. Click handlers read these LiveData and
 * then delegate either to the strategy or to the Router, which is set from outside after
 * construction.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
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
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfo
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfoV1
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FavoriteRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ImageRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ObjectRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.PostRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Logic

/**
 * The strategy is fixed for the ViewModel's lifetime. Because the strategies are inner classes,
 * they read this instance's repositories, info and router directly.
 */
class ObjectInfoViewModel(
    objectInfoParams: ObjectInfoParams,
    private val postRepository: PostRepository,
    private val favoriteRepository: FavoriteRepository,
    private val imageRepository: ImageRepository,
    private val objectRepository: ObjectRepository,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * Properties initialize in declaration order, so strategy must stay above the two properties
     * that read it; otherwise they would see it unassigned.
     */
    val strategy: ObjectInfoStrategy = objectInfoParams.createStrategy()
    val showHideAndReport: Boolean = strategy.showHideAndReport
    /**
     * Starts as Loading, and init only posts a non-null strategy result, so a strategy with no
     * image leaves this at Loading.
     */
    val userImage = MutableLiveData<DataResult<ImageSource>>(DataResult.Loading())
    val info = MutableLiveData<DataResult<ObjectInfoV1>>(DataResult.Loading())
    /**
     * Is null when the strategy offers no favorite source, which is the feed case. Otherwise it is
     * true while a matching Favorite exists, and its value stays null until the mapped LiveData is
     * observed and has emitted.
     */
    val inFavorites: LiveData<Boolean>? = strategy.loadFavorite()?.map { it != null }

    /**
     * Is nullable; handlers that navigate use safe calls, so nothing happens until the screen sets
     * it.
     */
    var router: Router? = null

    /**
     * These flags make each swipe direction handled at most once per ViewModel.
     */
    private var swipeUpProcessed = false
    private var swipeDownProcessed = false

    /**
     * requireNotNull throws IllegalArgumentException at construction when a variant lacks the
     * field its strategy needs, rather than failing later.
     */
    private fun ObjectInfoParams.createStrategy(): ObjectInfoStrategy {
        return when (this) {
            is ObjectInfoParams.FromRecognition -> FromRecognitionStrategy(recognitionId, userImageId)
            is ObjectInfoParams.FromFeed -> FromFeedStrategy(requireNotNull(postId), requireNotNull(postRef))
            is ObjectInfoParams.FromYard -> FromYardStrategy(requireNotNull(favoriteWithLocalImage))
            is ObjectInfoParams.FromSearch -> FromSearchStrategy(requireNotNull(searchResponse))
        }
    }

    init {
        // The two loads run independently and may finish in either order.
        viewModelScope.launch(Dispatchers.IO) {
            strategy.getUserImage()?.let { userImage.postValue(it) }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The strategy returns the general ObjectInfo type, while the screen works with
            // ObjectInfoV1, so each loaded value is cast inside map.
            info.postValue(strategy.getObjectInfo().map { it as ObjectInfoV1 })
        }
    }

    fun onAddToMyYardButtonClicked() {
        // Returns early both for the feed (no favorite source) and before the favorite LiveData
        // has emitted, so the button never acts on an unknown state.
        if (inFavorites?.value == null) return
        // Requires loaded info. FromRecognitionStrategy.addFavorite casts info.value to Success,
        // and this guard ensures that cast holds when the click arrives.
        val objectInfo = (info.value as? DataResult.Success<ObjectInfoV1>)?.data ?: return
        if (inFavorites?.value == true) {
            // analytics events are not reported
            val event = AnalyticsEvent.MY_YARD_REMOVE
            // Is called on the calling thread; only the add path moves to IO.
            strategy.removeFavorite()
        } else {
            // analytics events are not reported
            val event = AnalyticsEvent.MY_YARD_ADD
            val params = mapOf("From" to "Description", "type" to objectInfo.type.toAnalyticsObjectType())
            viewModelScope.launch {
                // The repository call runs on IO, and execution then resumes on viewModelScope's
                // main dispatcher, where navigation is done.
                val favorite = withContext(Dispatchers.IO) { strategy.addFavorite() }

                router?.let { router ->
                    if (favorite.type == FilterType.PLANTS) {
                        // Plant favorites open reminder details, identified by the new favorite's
                        // id, ref and local id.
                        router.navigate(
                            R.id.action_objectInfoFragment_to_reminderDetailsFragment,
                            bundleOf(
                                "favoriteId" to favorite.id,
                                "ref" to favorite.ref,
                                "favoriteLocalID" to favorite.localId,
                            )
                        )
                    } else {
                        // Non-plant favorites open the bookmark dialog, which receives only the
                        // enum ordinal of the object type.
                        router.navigate(
                            R.id.action_objectInfoFragment_to_bookmarkDialogFragment,
                            bundleOf(
                                "object type" to objectInfo.type.ordinal
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Each implementation supplies the data source and favorite operations for one way of opening
     * the screen. showHideAndReport is true only in FromFeedStrategy.
     */
    interface ObjectInfoStrategy {
        val showHideAndReport: Boolean

        /**
         * Returning null means this source has no favorite tracking, which also disables
         * onAddToMyYardButtonClicked.
         */
        fun loadFavorite(): LiveData<Favorite?>?
        suspend fun addFavorite(): Favorite
        fun removeFavorite()
        /**
         * Returning null means there is no user image to show.
         */
        suspend fun getUserImage(): DataResult<ImageSource>?
        suspend fun getObjectInfo(): DataResult<ObjectInfo>

        /**
         * Only FromFeedStrategy implements this. The others call error, which throws
         * IllegalStateException.
         */
        fun onHideClicked()
    }

    /**
     * Search results are looked up by object id with a null tracking id, and their info is loaded
     * by the response's ref.
     */
    inner class FromSearchStrategy(
        private val searchResponse: SearchResponse
    ) : ObjectInfoStrategy {
        override val showHideAndReport: Boolean = false

        override fun loadFavorite(): LiveData<Favorite?> {
            return favoriteRepository.loadFavoriteByObjectIdAndTrackingId(searchResponse.id, null)
        }

        override suspend fun addFavorite(): Favorite {
            return favoriteRepository.addFavorite(searchResponse)
        }

        override fun removeFavorite() {
            favoriteRepository.removeFavorite(searchResponse)
        }

        /**
         * A search result carries no user photo.
         */
        override suspend fun getUserImage(): DataResult<ImageSource>? {
            return null
        }

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRef(
                ref = searchResponse.ref,
            )
        }

        override fun onHideClicked() {
            error("hide button shouldn't be visible when details are opened from search")
        }
    }

    /**
     * Favorites here are keyed by recognition id, and the user image comes from the local image
     * store.
     */
    inner class FromRecognitionStrategy(
        private val recognitionId: Long,
        private val userImageId: Long
    ) : ObjectInfoStrategy {
        override val showHideAndReport: Boolean = false

        override fun loadFavorite(): LiveData<Favorite?> {
            return favoriteRepository.loadFavoriteByRecognitionId(recognitionId)
        }

        override suspend fun addFavorite(): Favorite {
            // Reads info.value at call time, so it is only valid after the object info has loaded
            // as a Success.
            return favoriteRepository.addFavorite(
                recognitionId = recognitionId,
                objectInfo = (info.value as DataResult.Success<ObjectInfoV1>).data,
                userImageId = userImageId
            )
        }

        override fun removeFavorite() {
            favoriteRepository.removeFavorite(recognitionId)
        }

        override suspend fun getUserImage(): DataResult<ImageSource>? {
            // A missing image yields null rather than an error result.
            return imageRepository.getById(userImageId)?.let {
                DataResult.Success(ImageSource.Local(it))
            }
        }

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRecognitionId(recognitionId)
        }

        override fun onHideClicked() {
            error("hide button shouldn't be visible when details are opened from recognition")
        }
    }

    /**
     * Feed details cannot be bookmarked. They are the only variant where hide and report are
     * shown.
     */
    inner class FromFeedStrategy(
        private val postId: String,
        private val postRef: String
    ) : ObjectInfoStrategy {
        override val showHideAndReport: Boolean = true

        /**
         * A null here makes inFavorites null, so the add handler returns before it can reach the
         * error calls below.
         */
        override fun loadFavorite(): LiveData<Favorite?>? {
            return null
        }

        override suspend fun addFavorite(): Favorite {
            error("bookmark button shouldn't be visible when details are opened from feed")
        }

        override fun removeFavorite() {
            error("bookmark button shouldn't be visible when details are opened from feed")
        }

        override suspend fun getUserImage(): DataResult<ImageSource>? {
            // When the post has content, the image is the first content item's id. The emptiness
            // check above keeps first() from throwing on a Success.
            val post = postRepository.getPostById(postId)
            // A post with no content has no image.
            if (post is DataResult.Success && post.data.content.isEmpty()) return null
            return post
                .map {
                    ImageSource.Remote(it.content.first().imageId)
                }
        }

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRef(postRef)
        }

        override fun onHideClicked() {
            // Hands the post id back to the previous screen, then leaves.
            router?.backWithResult(bundleOf("reported item id" to postId))
        }
    }

    /**
     * Yard favorites are keyed by their local id, and their info is loaded by the stored ref.
     */
    inner class FromYardStrategy(
        private val favoriteWithLocalImage: FavoriteWithLocalImage
    ) : ObjectInfoStrategy {
        override val showHideAndReport: Boolean = false

        override fun loadFavorite(): LiveData<Favorite?> {
            return favoriteRepository.loadFavoriteByLocalId(favoriteWithLocalImage.id)
        }

        override suspend fun addFavorite(): Favorite {
            return favoriteRepository.addFavorite(favoriteWithLocalImage.toFavorite())
        }

        override fun removeFavorite() {
            favoriteRepository.removeFavoriteByLocalId(favoriteWithLocalImage.id)
        }

        /**
         * A local image path wins over a remote id. If both are set, the result is Local; if only
         * userImageId is non-empty, it is Remote; if both are null or empty, it is null.
         */
        override suspend fun getUserImage(): DataResult<ImageSource>? = when {
            !favoriteWithLocalImage.localImagePath.isNullOrEmpty() -> {
                DataResult.Success(
                    ImageSource.Local(
                        pathToFile = favoriteWithLocalImage.localImagePath,
                        cropRegion = favoriteWithLocalImage.localImageCropRegion
                    )
                )
            }
            !favoriteWithLocalImage.userImageId.isNullOrEmpty() -> {
                DataResult.Success(ImageSource.Remote(imageId = favoriteWithLocalImage.userImageId))
            }
            else -> null
        }

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRef(favoriteWithLocalImage.ref)
        }

        override fun onHideClicked() {
            error("hide button shouldn't be visible when details are opened from yard")
        }
    }

    /**
     * The plain url is wrapped as a Remote source for the gallery.
     */
    fun onTopImageClicked(url: String) {
        router?.navigate(
            R.id.action_objectInfoFragment_to_galleryFragment,
            bundleOf("image source" to ImageSource.Remote(url))
        )
    }

    fun sendWifiAnalytics() {
        // analytics events are not reported
        val event = AnalyticsEvent.ACTION_ARTICLE_I_BTN
    }

    /**
     * With false, the event value is skipped, but the same result bundle is still sent.
     */
    fun onBackClicked(arrowClicked: Boolean = true) {
        if (arrowClicked) {
            // analytics events are not reported
            val event = AnalyticsEvent.ACTION_BACK_DESCRIPTION_BTN
        }
        // Every back path reports that the user came back from the description.
        router?.backWithResult(bundleOf("back from description" to true))
    }

    fun onHideClicked() {
        // Throws for every strategy except the feed one, so the hide button must only be shown
        // when showHideAndReport is true.
        strategy.onHideClicked()
    }

    fun onShareClicked(template: String, packageName: String) {
        // analytics events are not reported
        val event = AnalyticsEvent.ACTION_SHARE_BTN
        // Does nothing until info holds a Success.
        val name = (info.value as? DataResult.Success<ObjectInfoV1>)?.data?.name ?: return
        // The text is built from the caller's template, the object name and the package name.
        router?.share(Logic.sharingText(template, name, packageName))
    }

    fun onSwipedDown() {
        // Later calls return at once because the flag is set below.
        if (swipeDownProcessed) return
        // analytics events are not reported
        val event = AnalyticsEvent.DETAILS_SWIPE_DOWN
        swipeDownProcessed = true
    }

    fun onSwipedUp() {
        // Behaves the same as onSwipedDown, with its own flag.
        if (swipeUpProcessed) return
        // analytics events are not reported
        val event = AnalyticsEvent.DETAILS_SWIPE_UP
        swipeUpProcessed = true
    }

    fun onUserImageClicked(imageSource: ImageSource) {
        // Passes the given source through unchanged, unlike onTopImageClicked, which builds a
        // Remote source from a url.
        router?.navigate(
            R.id.action_objectInfoFragment_to_galleryFragment,
            bundleOf("image source" to imageSource)
        )
    }
}
