/*
 * Title bar built from an inflated layout with a back button, a title and a divider, plus up to
 * two action views added at runtime at the end of the bar. Styled attributes set the title, its
 * color, the divider and, optionally, a main icon action. Actions are placed with ConstraintSet:
 * the main action is pinned to the parent's end and the secondary one to the main action's start,
 * both aligned vertically with the title. A secondary action therefore needs an existing main
 * action. A window insets listener pads the top by the system bar inset.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import kotlin.math.roundToInt
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.extensions.views.getSystemBarsInsets
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewTitleBarBinding

class TitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    var mainActionView: View? = null
        private set

    var secondaryActionView: View? = null
        private set

    /**
     * Passing this as the parent attaches the inflated views directly into this ConstraintLayout.
     */
    private val binding = ViewTitleBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        applyStyles(attrs, defStyleAttr, defStyleRes)

        // Only the top padding is replaced, by the system bar top inset; side and bottom padding
        // stay as they were. The insets are returned unchanged rather than consumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            val insets = view.getSystemBarsInsets(windowInsets)
            setPadding(paddingLeft, insets.top, paddingRight, paddingBottom)
            windowInsets
        }
    }

    private fun applyStyles(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        // Without attrs nothing below runs, so the title, colors, divider and main action keep the
        // layout's own values.
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.TitleBarView,
            defStyleAttr,
            defStyleRes
        )

        setTitle(typedArray.getString(R.styleable.TitleBarView_titleValue))
        setTitleTextColor(
            typedArray.getColor(
                R.styleable.TitleBarView_textViewsColor,
                context.getColor(R.color.screen_title_color)
            )
        )
        setDividerVisible(
            typedArray.getBoolean(R.styleable.TitleBarView_dividerVisible, true)
        )
        setDividerColor(
            typedArray.getColor(
                R.styleable.TitleBarView_dividerColor,
                context.getColor(R.color.screen_title_view_divider)
            )
        )

        // -1 marks an absent resource id; a main icon action is created only when a drawable is
        // given.
        val actionDrawableRes = typedArray.getResourceId(R.styleable.TitleBarView_actionDrawable, -1)
        if (actionDrawableRes != -1) {
            val actionTintColorRes = typedArray.getResourceId(R.styleable.TitleBarView_actionTintColor, -1)
            val actionTintColorStateListRes = typedArray.getResourceId(R.styleable.TitleBarView_actionTintColorStateList, -1)
            // A plain tint color takes precedence over a color state list when both are set; with
            // neither, the icon's tint list is null.
            val tintColorStateList = when {
                actionTintColorRes != -1 -> ColorStateList.valueOf(context.getColor(actionTintColorRes))
                actionTintColorStateListRes != -1 -> context.resources.getColorStateList(actionTintColorStateListRes, null)
                else -> null
            }
            addMainIconAction(
                actionDrawableRes,
                tintColorStateList,
                null
            )
        }

        typedArray.recycle()
    }

    /**
     * This is a getter, so each read builds new square LayoutParams of the dimension size.
     * addMainAction can therefore change the margin without affecting later calls.
     */
    private val defaultActionLayoutParams: LayoutParams
        get() = context.resources
            .getDimensionPixelSize(R.dimen.title_bar_action_size)
            .run { LayoutParams(this, this) }

    private fun getImageButtonAction(
        @DrawableRes iconRes: Int,
        iconTint: ColorStateList?,
    ) = AppCompatImageButton(context).apply {
        scaleType = ImageView.ScaleType.CENTER
        setBackgroundResource(R.drawable.bg_btn_back_circle_action)
        setImageResource(iconRes)
        imageTintList = iconTint
    }

    private fun addActionViewToLayout(
        actionView: View,
        params: LayoutParams = defaultActionLayoutParams,
        onActionListener: OnClickListener?,
        @IdRes mainActionId: Int?
    ) {
        // A freshly generated id lets ConstraintSet address the view and lets a secondary action
        // reference the main one.
        actionView.id = generateViewId()

        addView(actionView, params)

        // The view is added before the layout is cloned so the cloned set already contains it and
        // its new constraints can be applied back.
        ConstraintSet().apply {
            clone(this@TitleBarView)

            // When a main action id is given, this view ends just before the main action;
            // otherwise it ends at the parent's end.
            if (mainActionId != null) {
                connect(actionView.id, ConstraintSet.END, mainActionId, ConstraintSet.START)
            } else {
                connect(actionView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            // Tying both top and bottom to the title centers the action vertically on it.
            connect(actionView.id, ConstraintSet.TOP, binding.title.id, ConstraintSet.TOP)
            connect(actionView.id, ConstraintSet.BOTTOM, binding.title.id, ConstraintSet.BOTTOM)

        }
            .applyTo(this@TitleBarView)

        actionView.setOnClickListener(onActionListener)
    }

    fun addMainAction(
        actionView: View,
        params: LayoutParams = defaultActionLayoutParams,
        onActionListener: OnClickListener?
    ) {
        // Any earlier main action view is removed first, so each call leaves a single main action
        // in place.
        mainActionView?.let(::removeView)

        // A 4 dp end margin, rounded to whole pixels, is applied to the main action only.
        params.marginEnd = getDp(4).roundToInt()

        addActionViewToLayout(actionView, params, onActionListener = onActionListener, mainActionId = null)

        mainActionView = actionView
    }

    /**
     * converts color res to colorStateList
     */
    fun addMainIconAction(
        @DrawableRes iconRes: Int,
        @ColorRes iconTintColorRes: Int,
        onActionListener: OnClickListener?
    ) {
        addMainIconAction(
            iconRes = iconRes,
            iconTint = ColorStateList.valueOf(context.getColor(iconTintColorRes)),
            onActionListener = onActionListener
        )
    }

    fun addMainIconAction(
        @DrawableRes iconRes: Int,
        iconTint: ColorStateList?,
        onActionListener: OnClickListener?,
    ) {
        addMainAction(
            actionView = getImageButtonAction(iconRes = iconRes, iconTint = iconTint),
            onActionListener = onActionListener
        )
    }

    fun addSecondaryAction(
        actionView: View,
        params: LayoutParams = defaultActionLayoutParams,
        onActionListener: OnClickListener?
    ) {
        // Throws IllegalStateException when no main action exists, because the secondary action is
        // anchored to it.
        checkNotNull(mainActionView)

        // As with the main action, any earlier secondary view is removed before the new one is
        // added.
        secondaryActionView?.let(::removeView)

        addActionViewToLayout(
            actionView = actionView,
            params = params,
            onActionListener = onActionListener,
            mainActionId = mainActionView?.id
        )

        secondaryActionView = actionView
    }

    /**
     * converts color res to colorStateList
     */
    fun addSecondaryIconAction(
        @DrawableRes iconRes: Int,
        @ColorRes iconTintColorRes: Int,
        onActionListener: OnClickListener?
    ) {
        addSecondaryIconAction(
            iconRes = iconRes,
            iconTint = ColorStateList.valueOf(context.getColor(iconTintColorRes)),
            onActionListener = onActionListener
        )
    }

    fun addSecondaryIconAction(
        @DrawableRes iconRes: Int,
        iconTint: ColorStateList?,
        onActionListener: OnClickListener?,
    ) {
        addSecondaryAction(
            actionView = getImageButtonAction(iconRes = iconRes, iconTint = iconTint),
            onActionListener = onActionListener
        )
    }

    /**
     * Safe cast: returns null both when no main action is set and when it is not a T.
     */
    inline fun <reified T : View> mainActionView(): T? = mainActionView as? T

    inline fun <reified T : View> secondaryActionView(): T? = secondaryActionView as? T

    fun setBtnBackClickListener(onBackListener: OnClickListener) {
        binding.back.setOnClickListener(onBackListener)
    }

    fun setTitle(title: String?) {
        binding.title.setText(title)
    }

    fun setTitle(title: TextUi) {
        binding.title.setText(title)
    }

    /**
     * The back button icon takes the same color as the title.
     */
    fun setTitleTextColor(@ColorInt color: Int) {
        binding.title.setTextColor(color)
        binding.back.imageTintList = ColorStateList.valueOf(color)
    }

    private fun setDividerColor(@ColorInt color: Int) {
        binding.divider.backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun setDividerVisible(isVisible: Boolean) {
        binding.divider.isVisible = isVisible
    }
}
