/*
 * Backs a screen where the user checks up to three diseases in a grid and then moves on to view
 * them. On creation it loads the disease articles for the selected language on the IO dispatcher,
 * maps them to Disease values and publishes items as Loading, then Success or Error. Only after
 * that load is checkedItems added as a source of items, so each later change to the checked set
 * re-marks the items. Clicks replace checkedItems through onItemClicked; onSubmitClicked reads the
 * checked items, sends them with the image ids in the background, and navigates.
 */
package org.belrelix.wtplant.app.view.diagnosing.diseases

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.parcelize.Parcelize
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.analytics.trackers.IDiseasesEventTracker
import org.belrelix.wtplant.app.data.datasources.model.DetailedDiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.DiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.GroupDiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.WikiDiseaseInfo
import org.belrelix.wtplant.app.data.model.Disease
import org.belrelix.wtplant.app.data.model.Diseases
import org.belrelix.wtplant.app.repository.IDiseasesRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.ILangRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import kotlinx.coroutines.Dispatchers

class DiseasesViewModel(
    private val argFrom: ArgFrom,
    private val argIds: LongArray,
    private val imageRepository: IImageRepository,
    internal val diseasesRepository: IDiseasesRepository,
    private val langRepository: ILangRepository,
    private val trackerDiseases: IDiseasesEventTracker
) : BaseViewModel(), DiseasesFragment.GridAdapter.ItemClickListener {

    /**
     * Holds the ids of checked diseases. Each change assigns a new set instead of mutating the
     * held one.
     */
    val checkedItems: MutableLiveData<HashSet<String>> = MutableLiveData(hashSetOf())
    val items: MediatorLiveData<DataResult<List<Item>>> = MediatorLiveData()

    init {
        // Loading is set first so observers have a state before the repository answers.
        items.value = DataResult.Loading<List<Item>>()
        viewModelScope.launch {
            // The program keeps the diseases per language; the list of the selected one is loaded.
            val diseases = withContext(Dispatchers.IO) {
                diseasesRepository.loadAllByLang(langRepository.getSelectedLang()).fold(
                    onSuccess = { DataResult.Success(Diseases(it.items.map { info -> info.toDisease() })) },
                    onFailure = { DataResult.Error<Diseases>(it) }
                )
            }
            // The current checked set is passed so the new items are marked to match it.
            updateDiseases(diseases, checkedItems.value!!)
            // Registered only once items hold the loaded result, so checkItems works on real
            // items. From then on, each new checkedItems value re-marks them.
            items.addSource(checkedItems, ::checkItems)
        }
    }

    // region ViewEvents
    fun onBackClicked() {
        navigateBack()
    }

    override fun onItemClicked(item: Item) {
        // A copy is edited so the size check below can still compare against the old set.
        val checkedIds = HashSet(checkedItems.value)
        if (checkedIds.contains(item.disease.id)) {
            checkedIds.remove(item.disease.id)
        } else if (checkedIds.size < MAX_CHECKED_ITEMS) {
            checkedIds.add(item.disease.id)
        }
        // A toggle always changes the size by one. An equal size therefore means the click was
        // ignored at the limit, and nothing is posted.
        if (checkedIds.size != checkedItems.value?.size) {
            checkedItems.value = checkedIds
        }
    }

    fun onSubmitClicked() {
        // Expects items to hold Success by the time of submit; the cast throws for Loading or
        // Error.
        val checkedDiseases = (items.value as DataResult.Success<List<Item>>).data
            .filter { it.checked }
            .map { it.disease }

        if (argIds.isNotEmpty()) {
            // Runs only when the screen got image ids. GlobalScope is not cancelled with the view
            // model, so the send outlives the screen.
            GlobalScope.launch(Dispatchers.IO) {
                imageRepository.sendDiagnosingImages(argIds.toList(), checkedDiseases)
            }
        }

        val action: Int
        val extras: Bundle

        val size = checkedDiseases.size
        // Two or more diseases open the list screen with all of them; otherwise the info screen
        // opens for the first one.
        if (size > 1) {
            action = R.id.action_diseasesFragment_to_diseaseListFragment
            extras = bundleOf("arg_diseases" to Diseases(checkedDiseases))
        } else {
            action = R.id.action_diseasesFragment_to_diseaseInfoFragment
            extras = bundleOf("arg_disease_item" to checkedDiseases[0])
        }
        navigateTo(action, extras)
    }

    // endregion

    // region Private
    private fun trackActionEventFrom() {
        // No event is sent for any source
        when (argFrom) {
            ArgFrom.Diagnosing -> {
            }
            ArgFrom.Explore -> {
            }
            ArgFrom.None -> {
            }
        }
    }

    /**
     * Error results are left as they are. For Success or Loading, each item's checked flag is set
     * in place and items is re-assigned so observers are notified.
     */
    internal fun checkItems(checkedIds: Set<String>) {
        val currentItems = items.value
        if (currentItems is DataResult.Success<List<Item>> || currentItems is DataResult.Loading<List<Item>>) {
            items.value = currentItems!!.map { list ->
                list.map { item ->
                    item.apply { checked = checkedIds.contains(disease.id) }
                }
            }
        }
    }

    /**
     * Builds one grid item per loaded disease, checked when its id is in checkedIds. An Error is
     * rewrapped with its cause because its type parameter differs.
     */
    internal fun updateDiseases(diseases: DataResult<Diseases>, checkedIds: Set<String>) {
        if (diseases is DataResult.Success || diseases is DataResult.Loading) {
            items.value = diseases
                .map { diseases -> diseases.items }
                .map { list ->
                    list.map { disease ->
                        Item(
                            disease = disease,
                            checked = checkedIds.contains(disease.id)
                        )
                    }
                }
        } else if (diseases is DataResult.Error) {
            items.value = DataResult.Error<List<Item>>(diseases.error)
        }
    }

    /**
     * The grid's disease from the program's disease article: the title is the name, the symptoms
     * are the short description, and the article's main text is the full description.
     */
    private fun DiseaseInfo.toDisease(): Disease = Disease(
        id = id,
        code = null,
        name = title,
        imageUrl = imageUrl,
        shortDescription = symptoms,
        fullDescription = when (this) {
            is DetailedDiseaseInfo -> detailedContent.startText
            is GroupDiseaseInfo -> text
            is WikiDiseaseInfo -> wikipediaContent.text
        }
    )
    // endregion

    // region Types
    data class Item(
        val disease: Disease,
        var checked: Boolean
    )

    /**
     * Marks where the screen was opened from. It is Parcelable so it can be passed in a Bundle.
     */
    sealed class ArgFrom : Parcelable {
        @Parcelize
        object Diagnosing : ArgFrom()

        @Parcelize
        object Explore : ArgFrom()

        @Parcelize
        object None : ArgFrom()
    }

    // endregion

    companion object {
        /**
         * Limit on the checked set, enforced in onItemClicked.
         */
        const val MAX_CHECKED_ITEMS = 3
    }
}
