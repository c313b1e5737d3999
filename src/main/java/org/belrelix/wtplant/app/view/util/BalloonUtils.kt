/*
 * Builds the screens' tooltip balloons with the Balloon library. Every balloon starts from
 * baseBuilder's shared style: wrap-sized white card, rounded corners, an arrow aligned to the
 * anchor, a fade animation, closing on click, and binding to a lifecycle owner. Each public
 * function then sets its own layout, width ratio and arrow side. Snap tips and the done popup are
 * returned as Lazy values, so nothing is built until first read and the caller decides when to
 * show them. The search and info balloons are built and shown against an anchor straight away.
 * Both info variants go through showInfoLayout, which wires the close icon and picks the show call
 * from the direction.
 */
package org.belrelix.wtplant.app.view.util

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutBalloonInfoBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutBalloonSearchFiltersTipsBinding

/**
 * The program's tooltip balloons: the snap tips of the camera screens, the info bubbles of the
 * object info screens, the search filters tip and the capture screen's done popup.
 */
object BalloonUtils {

    /**
     * Each camera screen's tips, shown from its own layout.
     */
    enum class SnapTipsBalloonType(val layoutRes: Int) {
        /**
         * createSnapTipsBalloon passes each entry's layoutRes to setLayout, so a new tips screen
         * needs only a new entry with its layout.
         */
        IDENTIFY_PLANT(R.layout.layout_snap_tips_identify_plant),
        IDENTIFY_STONE(R.layout.layout_snap_tips_identify_stone),
        IDENTIFY_INSECT(R.layout.layout_snap_tips_identify_insect),
        IDENTIFY_MUSHROOM(R.layout.layout_snap_tips_identify_mushroom),
        DIAGNOSE(R.layout.layout_snap_tips_diagnose),
        LIGHT_METER(R.layout.layout_snap_tips_light_meter),
        POT_METER(R.layout.layout_snap_tips_pot_meter),
    }

    /**
     * Where the balloon opens relative to its anchor.
     */
    enum class AnchorAlignDirection {
        /**
         * Only showInfoLayout reads this value, through showInfoBalloon and
         * showStoneColorInfoBalloon.
         */
        TOP,
        BOTTOM,
    }

    /**
     * A lazily built snap tips balloon tied to the fragment's view lifecycle; runOnDismiss runs
     * whenever it closes.
     */
    fun snapTipsBalloon(
        fragment: Fragment,
        type: SnapTipsBalloonType,
        runOnDismiss: () -> Unit,
    ): Lazy<Balloon> = lazy(LazyThreadSafetyMode.NONE) {
        // The context and lifecycle owner are taken when the Lazy is first read, not when it is
        // declared. requireContext throws if the fragment is not attached at that moment. A read
        // before the view exists binds the balloon to the fragment instead of its view.
        createSnapTipsBalloon(type, runOnDismiss, fragment.requireContext(), provideLifecycleOwner(fragment))
    }

    /**
     * A lazily built balloon over the capture screen's done button, closing by itself after
     * autoDismissDuration milliseconds.
     */
    fun donePopupBalloon(fragment: Fragment, autoDismissDuration: Long): Lazy<Balloon> =
        lazy(LazyThreadSafetyMode.NONE) {
            // As with the snap tips, the context and owner are fixed at first read. The bottom
            // arrow means the balloon is meant to sit above its anchor, but the caller makes the
            // show call.
            baseBuilder(fragment.requireContext(), provideLifecycleOwner(fragment))
                .setText(fragment.getText(R.string.capture_consult_done_popup))
                .setTextColor(Color.BLACK)
                .setTextSize(14f)
                .setPadding(12)
                .setArrowOrientation(ArrowOrientation.BOTTOM)
                .setAutoDismissDuration(autoDismissDuration)
                .build()
        }

    /**
     * The top arrow means the tips open below their anchor. The overlay dims the screen around the
     * balloon while it is shown.
     */
    private fun createSnapTipsBalloon(
        type: SnapTipsBalloonType,
        runOnDismiss: () -> Unit,
        context: Context,
        lifecycleOwner: LifecycleOwner,
    ): Balloon =
        baseBuilder(context, lifecycleOwner)
            .setLayout(type.layoutRes)
            .setWidthRatio(0.9f)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setIsVisibleOverlay(true)
            .setOnBalloonDismissListener { runOnDismiss() }
            .build()

    /**
     * The view lifecycle once the view exists, so the balloon closes with the view; the fragment
     * itself before that.
     */
    private fun provideLifecycleOwner(fragment: Fragment): LifecycleOwner =
        fragment.viewLifecycleOwnerLiveData.value ?: fragment

    /**
     * The balloon is built and shown at once, and no reference is returned. It closes only through
     * a click or through its lifecycle owner. The top arrow matches showAlignBottom.
     */
    fun showSearchFilterTipsBalloon(context: Context, lifecycleOwner: LifecycleOwner, anchor: View) {
        // The layout is inflated without a parent, and setLayout(binding) uses the binding's root.
        val binding = LayoutBalloonSearchFiltersTipsBinding.inflate(LayoutInflater.from(context))
        baseBuilder(context, lifecycleOwner)
            .setLayout(binding)
            .setWidthRatio(0.8f)
            .setArrowOrientation(ArrowOrientation.TOP)
            .build()
            .showAlignBottom(anchor)
    }

    /**
     * Same card as showInfoBalloon with a hidden title, no overlay and no offset.
     */
    fun showStoneColorInfoBalloon(
        context: Context,
        anchor: View,
        lifecycleOwner: LifecycleOwner,
        stoneColorDescription: TextUi,
        direction: AnchorAlignDirection,
    ) {
        val binding = LayoutBalloonInfoBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.isVisible = false
        // The TextUi is turned into text with the given context before the balloon is built.
        binding.infoText.text = stoneColorDescription.toCharSequence(context)
        showInfoLayout(context, lifecycleOwner, binding, anchor, direction, overlay = false, offsetX = 0, offsetY = 0)
    }

    fun showInfoBalloon(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        title: CharSequence?,
        message: CharSequence,
        anchor: View,
        direction: AnchorAlignDirection,
        overlay: Boolean = false,
        offsetX: Int = 0,
        offsetY: Int = 0,
    ) {
        val binding = LayoutBalloonInfoBinding.inflate(LayoutInflater.from(context))
        // Only null hides the title: an empty but non-null title still shows the row.
        binding.tvTitle.isVisible = title != null
        binding.tvTitle.text = title
        binding.infoText.text = message
        showInfoLayout(context, lifecycleOwner, binding, anchor, direction, overlay, offsetX, offsetY)
    }

    private fun showInfoLayout(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        binding: LayoutBalloonInfoBinding,
        anchor: View,
        direction: AnchorAlignDirection,
        overlay: Boolean,
        offsetX: Int,
        offsetY: Int,
    ) {
        // The card is 80% wide. The overlay is optional here, unlike the snap tips, which always
        // use it.
        val balloon = baseBuilder(context, lifecycleOwner)
            .setLayout(binding)
            .setWidthRatio(0.8f)
            .setIsVisibleOverlay(overlay)
            // The arrow points at the anchor, from the side the balloon opens on.
            .setArrowOrientation(if (direction == AnchorAlignDirection.TOP) ArrowOrientation.BOTTOM else ArrowOrientation.TOP)
            .build()
        // The listener needs the built balloon, so it can only be set after build().
        binding.crossIcon.setOnClickListener { balloon.dismiss() }
        // Both enum values are covered, so no else branch is needed. The offsets move the balloon
        // from its aligned position.
        when (direction) {
            AnchorAlignDirection.TOP -> balloon.showAlignTop(anchor, offsetX, offsetY)
            AnchorAlignDirection.BOTTOM -> balloon.showAlignBottom(anchor, offsetX, offsetY)
        }
    }

    /**
     * Every balloon shares these settings, and later setters on the returned builder override
     * them. Binding the balloon to the lifecycle owner lets it close when that owner is destroyed.
     */
    private fun baseBuilder(context: Context, lifecycleOwner: LifecycleOwner): Balloon.Builder =
        Balloon.Builder(context)
            .setWidth(BalloonSizeSpec.WRAP)
            .setHeight(BalloonSizeSpec.WRAP)
            .setArrowSize(10)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setCornerRadius(12.dp)
            .setBackgroundColor(Color.WHITE)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setDismissWhenClicked(true)
            .setLifecycleOwner(lifecycleOwner)
}
