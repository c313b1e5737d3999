/*
 * A title bar that inflates its own layout with a back icon, a title, and a right-side slot
 * holding an icon button and a text label, at most one of them visible. The XML title and action
 * attributes set its starting state. setAction then chooses which control shows and with what
 * image. setActionListener gives both controls the same click handler, so the handler runs
 * whichever control is visible.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class TitleBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true)

        // action is read as a TitleBarAction ordinal and defaults to GONE; a value outside the
        // enum's range throws.
        context.obtainStyledAttributes(attrs, R.styleable.TitleBarView, defStyleAttr, defStyleRes)
            .apply {
                setTitle(getString(R.styleable.TitleBarView_title))
                setAction(
                    TitleBarAction.values()[getInt(
                        R.styleable.TitleBarView_action,
                        TitleBarAction.GONE.ordinal
                    )]
                )
            }
            .recycle()
    }

    private fun showTitleAction(titleActionType: TitleActionType) {
        // Both controls are hidden first, so switching actions never leaves two visible.
        findViewById<ImageButton>(R.id.right_icon).visibility = View.GONE
        findViewById<TextView>(R.id.right_text).visibility = View.GONE
        val view: View? = when (titleActionType) {
            TitleActionType.TEXT -> findViewById<TextView>(R.id.right_text)
            TitleActionType.ICON -> findViewById<ImageButton>(R.id.right_icon)
            TitleActionType.NONE -> null
        }
        view?.visibility = View.VISIBLE
    }

    fun setAction(titleBarAction: TitleBarAction) {
        when (titleBarAction) {
            TitleBarAction.APPLY -> {
                showTitleAction(TitleActionType.ICON)
                findViewById<ImageButton>(R.id.right_icon).setImageResource(R.drawable.ic_apply)
            }
            TitleBarAction.PLUS -> {
                showTitleAction(TitleActionType.ICON)
                findViewById<ImageButton>(R.id.right_icon).setImageResource(R.drawable.ic_plus)
            }
            // EDIT shows the text label with whatever text the inflated layout gives it.
            TitleBarAction.EDIT -> showTitleAction(TitleActionType.TEXT)
            TitleBarAction.GONE -> showTitleAction(TitleActionType.NONE)
        }
    }

    fun setActionEnabled(isEnabled: Boolean) {
        findViewById<ImageButton>(R.id.right_icon).apply {
            this.isEnabled = isEnabled
            // Enabling or disabling also swaps the icon between the apply image and its disabled
            // form.
            setImageResource(if (isEnabled) R.drawable.ic_apply else R.drawable.ic_apply_disabled)
        }
    }

    fun setActionListener(listener: () -> Unit) {
        findViewById<ImageButton>(R.id.right_icon)
            .setOnClickListener { listener.invoke() }
        findViewById<TextView>(R.id.right_text)
            .setOnClickListener { listener.invoke() }
    }

    fun setOnBackClickListener(onBackListener: () -> Unit) {
        findViewById<ImageView>(R.id.left_icon).setOnClickListener { onBackListener.invoke() }
    }

    /**
     * A null title shows empty text.
     */
    fun setTitle(titleValue: String?) {
        findViewById<TextView>(R.id.title).text = titleValue
    }

}
