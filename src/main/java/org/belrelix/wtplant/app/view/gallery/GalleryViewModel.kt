/*
 * Holds the state of an image gallery: a fixed list of images and the selected position. The
 * position flow is created through getMutableStateFlow from the saved state under KEY_POSITION,
 * with selectedPosition passed in. The UI reads images and currentPositionUi, and it writes the
 * position back through updatePosition.
 */
package org.belrelix.wtplant.app.view.gallery

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlin.math.max
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.getMutableStateFlow
import org.belrelix.wtplant.app.view.util.toTextUi

class GalleryViewModel(
    savedState: SavedStateHandle,
    selectedPosition: Int,
    imageSources: ArrayList<ImageSource>
) : BaseViewModel() {

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"
    }

    /**
     * The images are mapped once at construction. The mutable flow is not kept, so this list never
     * changes afterwards.
     */
    val images: StateFlow<List<ImageUi>> = imageSources.map { ImageUi.ImageComplex(it) }
        .let { MutableStateFlow(it).asStateFlow() }

    private val _currentPosition = savedState.getMutableStateFlow(
        viewModelScope,
        KEY_POSITION,
        selectedPosition
    )
    /**
     * Read-only view for observers. For example, position 2 with 5 images gives "3/5", and an
     * empty list gives "1/1" because the total is clamped to at least 1.
     */
    val currentPosition: StateFlow<Int> = _currentPosition.asStateFlow()

    // Position shown as "current/total", counting from 1
    val currentPositionUi: Flow<TextUi> = currentPosition.map {
        "${it + 1}/${max(1, imageSources.size)}".toTextUi()
    }

    /**
     * Stores the position as given, with no range check, so callers must pass an index within
     * images.
     */
    fun updatePosition(position: Int) {
        _currentPosition.update { position }
    }
}
