/*
 * Runs a light-meter screen that reads the device's ambient light sensor and shows what the view
 * model derives from each reading. Readings travel from the sensor listener into
 * LightMeterViewModel, which exposes flows for the displayed value, the measurement state,
 * subscription redirects and the tips balloon; setupData collects these flows and writes them into
 * the binding. The listener is registered in onResume and removed in onPause, and registration
 * only happens once setupData has found a sensor manager. Tapping the start button or the state
 * view disables both, tells the view model to start, and sweeps the hole view through a full turn.
 */
package org.belrelix.wtplant.app.view.lightmeter

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.BalloonUtils
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.getDp
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import kotlin.math.roundToInt
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentLightMeterBinding

class LightMeterFragment : BaseFragment<LightMeterViewModel>(R.layout.fragment_light_meter) {

    companion object {
        private const val ARGS = "args"

        /**
         * Stores the source inside a parcelable LightMeterArgs under the ARGS key, which is the
         * same key viewModelParameters reads back.
         */
        fun buildArgs(source: LightMeterArgs.Source): Bundle {
            val args = LightMeterArgs(source)
            return bundleOf(ARGS to args)
        }

        /**
         * requireArguments throws if the fragment was created without a bundle; a bundle lacking
         * the ARGS key yields null, and that null is passed on as the view model parameter.
         */
        private fun viewModelParameters(fragment: LightMeterFragment): ParametersHolder {
            // API 33 added the class-typed getParcelable overload, and the untyped one is
            // deprecated there, so older devices use the untyped call.
            val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                fragment.requireArguments().getParcelable(ARGS, LightMeterArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                fragment.requireArguments().getParcelable(ARGS)
            }
            return parametersOf(args)
        }
    }

    override val binding by viewBinding(FragmentLightMeterBinding::bind)
    /**
     * Koin builds the view model lazily, on first access, with the parsed arguments as its
     * parameter.
     */
    override val viewModel by viewModel<LightMeterViewModel> { viewModelParameters(this@LightMeterFragment) }

    /**
     * Dismissing the balloon reports back to the view model, which keeps tipsShowingState and the
     * icon highlight in step with what is on screen.
     */
    private val snapTipsBalloon by BalloonUtils.snapTipsBalloon(
        fragment = this,
        type = BalloonUtils.SnapTipsBalloonType.LIGHT_METER,
        runOnDismiss = { viewModel.onTipsDismissed() },
    )

    /**
     * Stays null until setupData runs, is reset to null in onDestroyView, and is also null when
     * the device has no light sensor.
     */
    private var lightSensor: Sensor? = null
    private var sensorManager: SensorManager? = null
    private var animator: ValueAnimator? = null

    private val sensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            // Only light-sensor events are forwarded; for this sensor type, values[0] is the
            // illuminance in lux.
            if (event != null && event.sensor?.type == Sensor.TYPE_LIGHT) {
                viewModel.onSensorChanged(event.values[0])
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    override fun setupData() {
        super.setupData()

        // The safe cast leaves the manager null when there is no context, so onResume then skips
        // registration.
        this.sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        this.lightSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT)

        viewLifecycleOwner
            .lifecycleScope
            .launch {
                // Collection stops whenever the view drops below STARTED and restarts when it
                // returns; each flow gets its own child launch because collect suspends until
                // cancelled.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        viewModel.needShowSomeScreenState.collect { ui ->
                            when (ui) {
                                NeedShowSomeScreenUi.No -> {
                                }

                                NeedShowSomeScreenUi.SubscriptionScreen -> {
                                    viewModel.doOpenSubscriptionScreen()
                                }
                            }
                        }
                    }
                    launch {
                        viewModel.lightMeterSensorValue
                            .collect { ui ->
                                context?.let { context ->
                                    with(binding.lightMeterValue) {
                                        setText(ui.text)
                                        setTextColor(ContextCompat.getColor(context, ui.valueTextColor))
                                    }

                                    val backgroundDrawable = ContextCompat.getDrawable(context, ui.backgroundDrawable)
                                    binding.measuringBlock.background = backgroundDrawable
                                }
                            }
                    }
                    launch {
                        viewModel.lightMeterStateViewModel
                            .collect { ui ->
                                binding.stateView.lightMeterState = ui

                                // StartState and Score re-enable both inputs, and StartState also
                                // resets the dial to zero; NightTime disables them; any other
                                // state leaves them as startCounting set them.
                                when (ui) {
                                    is LightMeterStateModelUi.StartState -> {
                                        with(binding.btnStart) {
                                            isEnabled = true
                                            setText(R.string.light_meter_start_button)
                                            binding.stateView.isEnabled = true
                                        }
                                        with(binding.holeView) {
                                            angle = 0f
                                            invalidate()
                                        }
                                    }

                                    is LightMeterStateModelUi.Score -> {
                                        with(binding.btnStart) {
                                            isEnabled = true
                                            setText(R.string.light_meter_restart_button)
                                            binding.stateView.isEnabled = true
                                        }
                                    }

                                    is LightMeterStateModelUi.NightTime -> {
                                        binding.btnStart.isEnabled = false
                                        binding.stateView.isEnabled = false
                                    }

                                    else -> Unit
                                }
                            }
                    }
                    launch {
                        viewModel.tipsShowingState
                            .collect { isTipsShowing ->
                                if (isTipsShowing && !snapTipsBalloon.isShowing) {
                                    snapTipsBalloon.showAlignTop(
                                        anchor = checkNotNull(binding.titleBarView.mainActionView),
                                        yOff = -getDp(8).roundToInt()
                                    )
                                }
                                setTipsIconHighlighted(isTipsShowing)
                            }
                    }
                }
            }
    }

    /**
     * A null tint list drops the highlight and restores the button's default tint.
     */
    private fun setTipsIconHighlighted(isHighlighted: Boolean) {
        (binding.titleBarView.mainActionView as? AppCompatImageButton)
            ?.imageTintList = if (isHighlighted) {
            ColorStateList.valueOf(requireContext().getColor(R.color.light_meter_info_highlight))
        } else {
            null
        }
    }

    private fun startCounting() {
        // Both inputs are disabled before the view model is notified; only a later StartState or
        // Score emission enables them again.
        binding.btnStart.isEnabled = false
        binding.stateView.isEnabled = false
        viewModel.onStartCounting()
        startCountingAnimation()
    }

    private fun startCountingAnimation() {
        // Animates the angle from 0 to 360 degrees over 3000 ms, and each update redraws the hole
        // view.
        animator = ValueAnimator.ofFloat(0F, 360F).apply {
            duration = 3000L
            addUpdateListener {
                binding.holeView.angle = it.animatedValue as Float
                binding.holeView.invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Nothing
                }

                // The angle returns to 0 without an explicit invalidate, so the view shows it on
                // its next redraw. ValueAnimator also calls onAnimationEnd after a cancel.
                override fun onAnimationEnd(animation: Animator) {
                    with(binding.holeView) {
                        angle = 0F
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Nothing
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // Nothing
                }
            })

            start()
        }
    }

    /**
     * Update listeners are removed before cancelling so no further angles are pushed; the
     * lifecycle listener stays attached, and its end callback still resets the angle.
     */
    private fun stopAnimation() {
        animator?.apply {
            removeAllUpdateListeners()
            cancel()
        }
    }

    /**
     * The sensor references are dropped with the view; setupData looks them up again when the view
     * is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sensorManager = null
        lightSensor = null
    }

    override fun onPause() {
        super.onPause()
        // Sensor delivery stops while paused, any running sweep is cancelled, and the view model
        // is told about the pause.
        sensorManager?.unregisterListener(sensorEventListener)
        stopAnimation()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registers at SENSOR_DELAY_NORMAL rate, and only when setupData has already found a
        // manager.
        sensorManager?.run {
            registerListener(
                sensorEventListener,
                lightSensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
        viewModel.onResume()
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    /**
     * No exit or reenter transition is set up for this screen.
     */
    override fun setupExitReenterTransitions(actionId: Int) {}

    override fun setupView() {
        super.setupView()
        binding.titleBarView.setBtnBackClickListener {
            onBackPressed()
        }

        binding.titleBarView.mainActionView?.setOnClickListener {
            viewModel.onTipsIconClicked()
        }

        binding.stateView.setOnClickListener {
            startCounting()
        }

        binding.btnStart.setOnClickListener {
            startCounting()
        }
    }

    /**
     * No system bar offsets are applied to this screen.
     */
    override fun setupSystemBarsOffsets() {}
}
