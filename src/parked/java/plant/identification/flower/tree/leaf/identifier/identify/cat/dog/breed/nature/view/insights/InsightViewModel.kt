/*
 * Loads insights from the repository and exposes them filtered by the currently chosen filter
 * type. A liveData block emits Loading and then the repository result. A MediatorLiveData
 * recombines that result with the filter whenever either one changes, so a new filter re-filters
 * the data already held without fetching again. Like clicks update the item in place and pass the
 * new state to the repository.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.insights

import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.insights.InsightsResponse
import org.belrelix.wtplant.database.model.FilterType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toFilterType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.InsightsRepository

class InsightViewModel(
    private val insightsRepository: InsightsRepository,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * Emitting Loading before the suspend call lets observers show progress until the repository
     * result arrives.
     */
    private val _insights = liveData {
        emit(DataResult.Loading())
        val result = insightsRepository.getInsights()
        emit(result)
    }

    /**
     * Starts at ALL, so the first data emission passes through unfiltered.
     */
    private val filterTypeLiveData = MutableLiveData<FilterType>(FilterType.ALL)

    val insights = MediatorLiveData<DataResult<List<InsightsResponse>>>().apply {
        // Each callback gets its own source's new value and reads the other source's current
        // value, so whichever source changes last produces the combined result.
        addSource(_insights) { mergeFilterWithData(filterTypeLiveData.value, it) }
        addSource(filterTypeLiveData) { mergeFilterWithData(it, _insights.value) }
    }

    private fun mergeFilterWithData(
        filterTypeParam: FilterType?,
        dataParam: DataResult<List<InsightsResponse>>?
    ) {
        // A null filter falls back to the held value and then to ALL, so the comparison below
        // never sees null.
        val filterType = filterTypeParam ?: filterTypeLiveData.value ?: FilterType.ALL
        // Nothing is published until data has arrived
        if (dataParam == null) return
        // ALL returns the list unchanged. Any other filter keeps only items whose type maps to it,
        // so three items with one match become a one-item list.
        val filterData: (List<InsightsResponse>) -> List<InsightsResponse> = {
            if (filterType == FilterType.ALL) {
                it
            } else {
                it.filter { insightsResponse -> insightsResponse.type.toFilterType() == filterType }
            }
        }
        // Error passes through, Success is filtered, and Loading filters any partial data it
        // carries. An exception thrown while filtering is published as Error instead of
        // propagating.
        insights.value = try {
            when (dataParam) {
                is DataResult.Error -> DataResult.Error(dataParam.error)
                is DataResult.Success -> DataResult.Success(filterData(dataParam.data))
                is DataResult.Loading -> DataResult.Loading(dataParam.data?.let(filterData))
            }
        } catch (e: Exception) {
            Log.e(DataResult::class.java.simpleName, "exception in DataResult.map method", e)
            DataResult.Error(e)
        }
    }

    fun setFilter(filterType: FilterType) {
        filterTypeLiveData.value = filterType
    }

    fun onLikeClicked(insight: InsightsResponse) {
        // The new state is read before launching. For example, likeCount 5 and not liked becomes 6
        // and liked.
        val isLiked = !insight.isLiked
        viewModelScope.launch(Dispatchers.IO) {
            insight.likeCount = if (isLiked) insight.likeCount + 1 else insight.likeCount - 1
            insight.isLiked = isLiked
            insightsRepository.toggleLike(insight, isLiked)
        }
    }

    fun onContinueReadingClicked() {
    }

    fun onUserScrolledDown() {
    }
}
