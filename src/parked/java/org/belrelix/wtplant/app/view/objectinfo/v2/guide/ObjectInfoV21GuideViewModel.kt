/*
 * Fetches an object's info by reference as soon as the view model is built and turns it into guide
 * data with a chosen display image. The screen reports when content has loaded or failed, which
 * updates a content state flow, and requests scroll-to-top through a separate event flow.
 * Navigation goes through the base view model's helpers.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.model.Disease
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.ObjectInfoV2
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.model.ContentStateUi
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.model.GuideData
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.model.ScrollUi
import org.belrelix.wtplant.app.view.objectinfo.v2.model.GuideType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ObjectInfoV21GuideViewModel(
    private val state: SavedStateHandle,
    internal val params: ObjectInfoV21GuideParams,
    internal val objectRepository: IObjectRepository,
) : BaseViewModel(), ObjectInfoV21GuideState {

    /**
     * Holds the latest content state, starting at Loading; the public view gives each new
     * collector that current value.
     */
    private val contentStateFlow = MutableStateFlow<ContentStateUi>(ContentStateUi.Loading)
    val contentState: SharedFlow<ContentStateUi> = contentStateFlow.asSharedFlow()

    /**
     * Has no replay, so a scroll event emitted while nothing is collecting is lost.
     */
    private val scrollStateFlow = MutableSharedFlow<ScrollUi>()
    val scrollState: SharedFlow<ScrollUi> = scrollStateFlow.asSharedFlow()

    /**
     * Eager sharing starts the repository call at construction, not on first collection;
     * collectors see Loading until the single emission.
     */
    override val guideDataFlow: StateFlow<DataResult<GuideData>> = flow {
        val guideData = withContext(Dispatchers.IO) {
            objectRepository.getObjectInfoByRef(params.ref)
        }
        // The cast requires the repository to return an ObjectInfoV2 for this reference.
        emit(guideData.map { objectInfo ->
            val objectInfoV2 = objectInfo as ObjectInfoV2
            val guideType: GuideType = params.guideType
            // Prefer the user's photo, then the object's image, then the first article photo
            val userImage: ImageSource? = when {
                params.userImage != null -> params.userImage
                objectInfoV2.urlImage != null -> ImageSource.Remote(objectInfoV2.urlImage!!)
                // Example: no user image, no urlImage and article photos [a, b] give Remote(a);
                // none of the three gives null.
                objectInfoV2.article.photos?.firstOrNull() != null ->
                    ImageSource.Remote(objectInfoV2.article.photos!!.first())
                else -> null
            }

            GuideData(guideType, objectInfoV2, userImage)
        })
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = DataResult.Loading(),
    )

    override fun navigateToDisease(disease: Disease) {
        // The disease screen must read the argument under this same key.
        navigateTo(
            R.id.action_objectInfoV21GuideFragment_to_diseaseInfoFragment,
            bundleOf("arg_disease_item" to disease)
        )
    }

    override fun navigateToError(error: Throwable) {
        navigateToGeneralError(error)
    }

    fun onBackClicked() {
        navigateBack()
    }

    override fun onContentLoaded() {
        viewModelScope.launch(Dispatchers.IO) {
            // A call after Loaded does nothing; from Loading or SomeError it waits 100 ms, then
            // switches to Loaded.
            if (contentStateFlow.value == ContentStateUi.Loaded) {
                return@launch
            }
            delay(100)
            contentStateFlow.emit(ContentStateUi.Loaded)
        }
    }

    override fun onContentSomeError() {
        viewModelScope.launch {
            contentStateFlow.emit(ContentStateUi.SomeError)
        }
    }

    override fun onScrollToTop() {
        // Launched in a coroutine because emit suspends while a collector is still handling the
        // previous event.
        viewModelScope.launch {
            scrollStateFlow.emit(ScrollUi.ScrollToTop)
        }
    }
}
