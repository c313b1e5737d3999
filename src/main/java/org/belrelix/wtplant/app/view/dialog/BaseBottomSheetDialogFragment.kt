package org.belrelix.wtplant.app.view.dialog

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkWithData

/**
 * A bottom sheet built from the given layout; subclasses bind it and set it up in setupView.
 */
abstract class BaseBottomSheetDialogFragment(@LayoutRes contentLayoutId: Int) :
    BottomSheetDialogFragment(contentLayoutId) {

    abstract val binding: ViewBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    open fun setupView() = Unit

    /**
     * A click on the option sends it as the sheet's result under key, then closes the sheet.
     */
    protected fun <T : Any> View.setOptionClickListener(key: FragmentResult.Key<T>, option: T) {
        setOnClickListener {
            setFragmentResultOkWithData(key, option)
            dismiss()
        }
    }
}
