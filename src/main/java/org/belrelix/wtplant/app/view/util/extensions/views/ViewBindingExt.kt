package org.belrelix.wtplant.app.view.util.extensions.views

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding as libraryViewBinding

/**
 * The fragment's view binding, made by viewBinder when first read and dropped with the view.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBinder: (Fragment) -> T): ViewBindingProperty<Fragment, T> =
    libraryViewBinding(viewBinder)

/**
 * The same, made from the fragment's view by vbFactory (a binding class's bind).
 */
fun <T : ViewBinding> Fragment.viewBindingFragment(vbFactory: (View) -> T): ViewBindingProperty<Fragment, T> =
    libraryViewBinding { fragment: Fragment -> vbFactory(fragment.requireView()) }
