/*
 * Holds the state of a disease-picker screen. It loads all diseases once on the IO dispatcher and
 * wraps each in an Item with a checked flag. The user may select up to MAX_CHECKED_ITEMS by
 * disease id. The selected ids live in their own LiveData; after the first load, the item list
 * observes that set and rewrites the checked flags, so clicks only ever change the id set. On
 * submit, the selection is sent with the image ids in the background when there are any, and the
 * router opens a list or a single-disease screen.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing.diseases

import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.Disease
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.DiseasesRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ImageRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class DiseasesViewModel(
    private val imageRepository: ImageRepository,
    private val diseasesRepository: DiseasesRepository,
    private val ids: LongArray,
    private val analytics: Analytics
) : ViewModel(), DiseasesFragment.GridAdapter.ItemClickListener {

    /**
     * checked is mutable so the checked-state source can update the flag on the existing Item
     * objects.
     */
    data class Item(val disease: Disease, var checked: Boolean)

    companion object {
        const val MAX_CHECKED_ITEMS = 3
    }

    var router: Router? = null

    private val _checkedItems: MutableLiveData<HashSet<String>> = MutableLiveData(HashSet())
    private val _items: MediatorLiveData<DataResult<List<Item>>> =
        MediatorLiveData<DataResult<List<Item>>>().apply {
            value = DataResult.Loading()
        }

    init {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                diseasesRepository.loadAll()
            }
            // The first list takes its checked flags from the selection at the moment loading
            // ends; later changes reach the list through the source added below.
            updateDiseases(result, _checkedItems.value!!)
            // Keep the check state of the loaded items in sync with the selected ids
            _items.addSource(_checkedItems) { items ->
                val currentItems = _items.value
                if (currentItems is DataResult.Success || currentItems is DataResult.Loading) {
                    // The existing Items are changed in place, but map builds a new result, and
                    // assigning it makes observers see the change.
                    _items.value = currentItems!!.map { list ->
                        list.map { item -> item.apply { checked = items.contains(item.disease.id) } }
                    }
                }
            }
        }
    }

    /**
     * Loading results are mapped the same way as Success; an Error result keeps only its error.
     */
    private fun updateDiseases(diseases: DataResult<List<Disease>>, checked: Set<String>) {
        if (diseases is DataResult.Success || diseases is DataResult.Loading) {
            _items.value = diseases.map { list ->
                list.map { item ->
                    Item(item, checked.contains(item.id))
                }
            }
        } else if (diseases is DataResult.Error) {
            _items.value = DataResult.Error(diseases.error)
        }
    }

    val items: MediatorLiveData<DataResult<List<Item>>> get() = _items
    val checkedItems: MutableLiveData<HashSet<String>> get() = _checkedItems

    fun onBackClicked() {
        router?.back()
    }

    override fun onItemClicked(item: Item) {
        // The set is copied so the value the LiveData currently holds is never mutated.
        val checkedItems = HashSet(_checkedItems.value)
        if (checkedItems.contains(item.disease.id)) {
            checkedItems.remove(item.disease.id)
        } else if (checkedItems.size < MAX_CHECKED_ITEMS) {
            checkedItems.add(item.disease.id)
        }
        // Each click adds or removes at most one id, so an unchanged size means the click was
        // ignored and nothing is emitted.
        if (checkedItems.size != _checkedItems.value?.size) {
            _checkedItems.value = checkedItems
        }
    }

    fun onSubmitClicked() {
        // The cast requires loading to have succeeded before submit is clicked.
        val diseases = (_items.value as DataResult.Success<List<Item>>).data.filter { it.checked }
            .map { it.disease }

        if (ids.isNotEmpty()) {
            GlobalScope.launch(Dispatchers.IO) {
                imageRepository.sendDiagnosingImages(ids.toList(), diseases)
            }
        }
        when {
            // Two or three selections open the list screen; otherwise the first selected disease
            // opens the info screen.
            diseases.size > 1 -> router?.navigate(
                actionId = R.id.action_diseasesFragment_to_diseaseListFragment,
                args = bundleOf("items" to ArrayList(diseases))
            )
            else -> router?.navigate(
                actionId = R.id.action_diseasesFragment_to_diseaseInfoFragment,
                args = bundleOf("item" to diseases[0])
            )
        }
    }
}
