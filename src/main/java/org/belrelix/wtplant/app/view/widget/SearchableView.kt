package org.belrelix.wtplant.app.view.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputEditText
import org.belrelix.wtplant.app.view.util.hideKeyboard
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewSearchTextBinding

/**
 * The search field of the search screens, with an optional filters button. When not editable the
 * field takes no input and its clicks go to the screen (which opens the search).
 */
class SearchableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ViewSearchTextBinding.inflate(LayoutInflater.from(context), this)

    val searchInput: TextInputEditText = binding.searchInput

    val filtersBtn: TextView = binding.filtersBtn

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SearchableView).apply {
            filtersBtn.isVisible = getBoolean(R.styleable.SearchableView_hasFilters, false)
            val isEditable = getBoolean(R.styleable.SearchableView_isEditable, true)
            searchInput.isFocusable = isEditable
            searchInput.isFocusableInTouchMode = isEditable
            searchInput.isCursorVisible = isEditable
            recycle()
        }
        // The search runs as the text changes, so the keyboard's search key only closes it.
        searchInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                (context as? Activity)?.hideKeyboard(view)
                true
            } else {
                false
            }
        }
    }
}
