/*
 * Loads insights once, exposes them as LiveData and handles the fragment's like, scroll and
 * read-more actions. _insights emits Loading and then the repository's result. insights passes
 * each value through a MediatorLiveData, rebuilding it as a new DataResult of the same kind. Likes
 * are written to the item and sent to the repository in a background coroutine.
 */
package org.belrelix.wtplant.app.view.insights

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.insights.InsightsResponse
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IInsightsRepository

import kotlinx.coroutines.Dispatchers

class InsightViewModel(
    private val insightsRepository: IInsightsRepository,
    private val analyticsRepository: IAnalyticsRepository
) : ViewModel() {

    /**
     * The liveData builder runs its block when it gains an active observer, so getInsights is
     * called once the fragment starts observing.
     */
    private val _insights: LiveData<DataResult<List<InsightsResponse>>> = liveData {
        emit(DataResult.Loading())
        emit(insightsRepository.getInsights())
    }

    val insights = MediatorLiveData<DataResult<List<InsightsResponse>>>().apply {
        addSource(_insights) { result ->
            value = try {
                when (result) {
                    is DataResult.Error -> DataResult.Error(result.error)
                    is DataResult.Success -> DataResult.Success(result.data)
                    is DataResult.Loading -> DataResult.Loading(result.data)
                }
            } catch (e: Exception) {
                // Any exception while rebuilding the result becomes an Error result instead of
                // propagating.
                Log.e("DataResult", "exception in DataResult.map method", e)
                DataResult.Error(e)
            }
        }
    }

    // The analytics events below are prepared but not reported.
    fun onUserScrolledDown() {
        val event = AnalyticsEvent.ACTION_SCROLL_DOWN_INSIGHTS
    }

    fun onContinueReadingClicked() {
        val event = AnalyticsEvent.ACTION_CONTINUE_READING_INSIGHTS
    }

    /**
     * Example: an item with isLiked false and likeCount 4 becomes isLiked true with likeCount 5,
     * and the repository receives true.
     */
    fun onLikeClicked(insight: InsightsResponse) {
        val isLiked = !insight.isLiked
        val type = if (isLiked) "like" else "unlike"
        val event = AnalyticsEvent.ACTION_LIKE_POST_INSIGHTS
        val params = mapOf("type" to type)

        // The item is changed in place, and the repository call runs on the IO dispatcher within
        // viewModelScope, so it is cancelled if the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val likeCount = if (isLiked) insight.likeCount + 1 else insight.likeCount - 1
            insight.likeCount = likeCount
            insight.isLiked = isLiked
            insightsRepository.toggleLike(insight, isLiked)
        }
    }
}
