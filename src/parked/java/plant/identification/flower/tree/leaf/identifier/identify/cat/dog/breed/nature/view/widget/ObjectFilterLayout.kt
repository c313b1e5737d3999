/*
 * A single-choice filter row whose child views map, by position, to the four filter types in
 * items, so the first child stands for ALL, the second for PLANTS and so on. A click on a child
 * checks it, unchecks the rest and then reports the new type to selectionListener. Saving instance
 * state keeps the children's own states together with the selected type, and restoring applies
 * them in that order.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.database.model.FilterType.ALL
import org.belrelix.wtplant.database.model.FilterType.CATS
import org.belrelix.wtplant.database.model.FilterType.DOGS
import org.belrelix.wtplant.database.model.FilterType.PLANTS

class ObjectFilterLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * Order must match the child order in the layout, because selectType and the click handler
     * index this list by child position; a fifth child would index past the end.
     */
    private val items = arrayListOf(ALL, PLANTS, DOGS, CATS)
    private var selectedType: FilterType = ALL
    var selectionListener: ((FilterType) -> Unit)? = null

    /**
     * Each child reads its entry from the shared array by its own view id.
     */
    private fun restoreChildViewStates(childViewStates: SparseArray<Parcelable>) {
        forEach { view -> view.restoreHierarchyState(childViewStates) }
    }

    /**
     * Every child writes into one array keyed by view id, so children need distinct ids for their
     * states not to overwrite each other.
     */
    private fun saveChildViewStates(): SparseArray<Parcelable> {
        return SparseArray<Parcelable>().also { childViewStates ->
            forEach { childView -> childView.saveHierarchyState(childViewStates) }
        }
    }

    /**
     * Each child must implement Checkable, or the cast throws; exactly the child at the type's
     * position ends up checked.
     */
    private fun selectType(type: FilterType) {
        selectedType = type
        forEachIndexed { index, child ->
            (child as Checkable).isChecked = selectedType == items[index]
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        forEach { childView ->
            childView.setOnClickListener {
                // The clicked view's position among the children picks its type; for example, the
                // third child resolves to DOGS.
                selectType(items[children.toList().indexOf(it)])
                // Runs after the check flags change, so listeners see the updated row.
                selectionListener?.invoke(selectedType)
            }
        }
        (getChildAt(items.indexOf(selectedType)) as Checkable).isChecked = true
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            state.childrenStates?.let { restoreChildViewStates(it) }
            // Runs after the children restore, so the saved type decides the final checked flags;
            // a missing type falls back to ALL.
            selectType(state.selectedType ?: ALL)
        } else {
            // State of any other class goes straight to the parent, and the selection stays as it
            // is.
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()).also {
            it.childrenStates = saveChildViewStates()
            it.selectedType = selectedType
        }
    }

    class SavedState : View.BaseSavedState {

        var childrenStates: SparseArray<Parcelable>? = null
        var selectedType: FilterType? = null

        constructor(source: Parcel) : super(source) {
            childrenStates = source.readSparseArray(javaClass.classLoader)
            // Must read in the same order writeToParcel writes; -1 marks a missing type, and any
            // other int is an ordinal into FilterType.values().
            selectedType = source.readInt().let { if (it == -1) null else FilterType.values()[it] }
        }

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSparseArray(childrenStates)
            // Stores the ordinal, so reordering the FilterType constants changes which type a
            // saved value reads back as.
            out.writeInt(selectedType?.ordinal ?: -1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
