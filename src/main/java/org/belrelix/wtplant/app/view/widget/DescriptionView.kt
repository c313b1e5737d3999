/*
 * A card that shows a title with an optional icon, an optional action button and a description
 * that switches between a shortened and a full form when the card is tapped. Tapping flips the
 * expanded flag, and its observer pushes the matching state into the CollapsibleTextView, either
 * at once or on the next layout pass. The change is animated only when the card is already laid
 * out. The flag survives recreation in a Bundle that also wraps the superclass state, and the
 * read-more callback fires whenever the flag is set to true.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import kotlin.properties.Delegates
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class DescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {
    /**
     * Every assignment re-applies the text state, including the one in onRestoreInstanceState,
     * since the observer runs even when the value does not change. Before the first layout
     * isLaidOut is false, so a restored state snaps into place without animation. The read-more
     * callback also fires on that restore.
     */
    private var expanded: Boolean by Delegates.observable(false) { _, _, _ ->
        updateExpandableViews(isLaidOut)
        if (expanded) {
            readMoreClickListener?.invoke()
        }
    }
    /**
     * New text is applied without animation and keeps the current expanded flag, so a card left
     * expanded shows the new text in full.
     */
    var text: CharSequence? by Delegates.observable(null) { _, _, value ->
        findViewById<CollapsibleTextView>(R.id.description_text).text = value
        updateExpandableViews(false)
    }

    /**
     * Null until setReadMoreClickListener is called, so expanding before then only changes the
     * view.
     */
    private var readMoreClickListener: (() -> Unit)? = null

    init {
        // attachToRoot is true, so the layout's children become children of this card, which is
        // why the later findViewById calls find them.
        LayoutInflater.from(context).inflate(R.layout.view_description, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.DescriptionView).apply {
            findViewById<TextView>(R.id.description_title).text = getText(R.styleable.DescriptionView_title)
            val titleIcon = getDrawable(R.styleable.DescriptionView_icon)
            findViewById<TextView>(R.id.description_title)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(titleIcon, null, null, null)
            // A missing buttonText attribute gives null, and the button is then GONE and takes no
            // space.
            val buttonText = getString(R.styleable.DescriptionView_buttonText)
            findViewById<Button>(R.id.description_button).visibility =
                if (buttonText == null) View.GONE else View.VISIBLE
            findViewById<Button>(R.id.description_button).text = buttonText
            // The TypedArray must be recycled once, after every attribute has been read.
            recycle()
        }
        setOnClickListener { expanded = !expanded }
    }

    /**
     * The one-shot listener removes itself before applying, so each queued call runs once. Several
     * calls made before layout each queue their own listener, and they all run in order on the
     * next layout.
     */
    private fun updateExpandableViews(animate: Boolean) {
        // Apply now if already laid out, otherwise wait for the next layout pass.
        if (isLaidOut && !isLayoutRequested) {
            applyExpandableState(animate)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    applyExpandableState(animate)
                }
            })
        }
    }

    /**
     * Animated collapse sets COLLAPSED now and ELLIPSIZED when the transition ends. Animated
     * expand goes from COLLAPSED to EXPANDED inside a delayed transition. Without animation the
     * final state is set directly.
     */
    private fun applyExpandableState(animate: Boolean) {
        findViewById<CollapsibleTextView>(R.id.description_text)
            .state = when {
            animate -> {
                if (!expanded) {
                    // The transition is rooted at the parent so that siblings move with the card's
                    // size change. This needs the card to sit in a ViewGroup.
                    TransitionManager.beginDelayedTransition(
                        parent as ViewGroup,
                        AutoTransition().addListener(object : TransitionListenerAdapter() {
                            override fun onTransitionEnd(transition: Transition) {
                                this@DescriptionView.findViewById<CollapsibleTextView>(R.id.description_text)
                                    .state = CollapsibleTextView.State.ELLIPSIZED
                            }
                        }))
                    CollapsibleTextView.State.COLLAPSED
                } else {
                    // Expanding sets COLLAPSED before the transition starts. EXPANDED is assigned
                    // only after that call returns, and the order is kept.
                    findViewById<CollapsibleTextView>(R.id.description_text)
                        .state = CollapsibleTextView.State.COLLAPSED
                    TransitionManager.beginDelayedTransition(parent as ViewGroup, AutoTransition())
                    CollapsibleTextView.State.EXPANDED
                }
            }
            !expanded -> CollapsibleTextView.State.ELLIPSIZED
            else -> CollapsibleTextView.State.EXPANDED
        }

        // "Read more" shows only while the card is collapsed and the text reports something to
        // collapse.
        findViewById<TextView>(R.id.description_read_more).visibility =
            if (!expanded && !findViewById<CollapsibleTextView>(R.id.description_text).nothingToCollapse) View.VISIBLE
            else View.GONE
    }

    /**
     * Expects the Bundle built by onSaveInstanceState. The superclass state is unwrapped first,
     * then assigning expanded runs the observer.
     */
    public override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as Bundle
        super.onRestoreInstanceState(savedState.getParcelable(KEY_SUPER_STATE))

        expanded = savedState.getBoolean(KEY_EXPANDED_STATE)
    }

    public override fun onSaveInstanceState(): Parcelable? =
        Bundle().apply {
            putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
            putBoolean(KEY_EXPANDED_STATE, expanded)
        }

    fun setDescriptionButtonClickListener(clickListener: () -> Unit) =
        findViewById<Button>(R.id.description_button).setOnClickListener {
            clickListener()
        }

    fun setReadMoreClickListener(clickListener: () -> Unit) {
        readMoreClickListener = clickListener
    }

    companion object {
        private const val KEY_SUPER_STATE = "super_state"
        private const val KEY_EXPANDED_STATE = "expanded_state"
    }
}
