/*
 * Defines four no-matches actions with one suspending trigger each, published on a shared flow.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.SharedFlow

interface IIdentifyNoMatchesInteractor {

    enum class NoMatchesAction {
        PHOTO_RETAKE,
        SEARCH,
        SEARCH_MUSHROOM,
        ASK_EXPERTS
    }

    /**
     * Elements are nullable, so collectors must handle null.
     */
    val actionUpdates: SharedFlow<NoMatchesAction?>

    suspend fun actionPhotoRetake()
    suspend fun actionSearch()
    suspend fun actionSearchMushroom()
    suspend fun actionAskExperts()
}
