/*
 * Hosts an HTML subscription banner in a child fragment and relays data between it and this
 * screen's view model. The enter transition is postponed until the banner reports Ready or Error,
 * or until 1.5 seconds pass, whichever comes first. While the view is at least STARTED, four
 * collectors run. Banner events are turned into view model calls. Banner state marks readiness.
 * Screen state starts the URL load or falls back to the native screen. Screen events push inject
 * data back into the banner. Navigation commands are collected only while RESUMED.
 */
package org.belrelix.wtplant.app.view.subscription.html

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.dp
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultListener
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.getSystemBarsInsets
import org.belrelix.wtplant.app.view.util.extensions.views.updateMargins
import org.belrelix.wtplant.html.banner.ext.childHtmlBannerFragment
import org.belrelix.wtplant.html.banner.model.InjectData
import org.belrelix.wtplant.html.banner.model.WebViewCallbackBuyAction
import org.belrelix.wtplant.html.banner.model.WebViewCallbackCloseAction
import org.belrelix.wtplant.html.banner.model.WebViewCallbackStatisticAction
import org.belrelix.wtplant.html.banner.model.WebViewOpenMarketAction
import org.belrelix.wtplant.html.banner.model.WebViewOpenUrlAction
import org.belrelix.wtplant.html.banner.ui.HtmlBannerViewModelFacade
import org.belrelix.wtplant.html.banner.ui.model.HtmlBannerEvent
import org.belrelix.wtplant.html.banner.ui.model.HtmlBannerState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentHtmlDynamicSubscriptionBinding
import androidx.transition.Fade
import timber.log.Timber

class HtmlDynamicSubscriptionFragment :
    BaseFragment<HtmlDynamicSubscriptionViewModel>(R.layout.fragment_html_dynamic_subscription) {

    companion object {
        private const val KEY_ARGS = "args"

        /**
         * Packs the source and debug flag into one parcelable under KEY_ARGS, the same key the
         * viewModel delegate reads back. fromDebug is false unless passed.
         */
        fun buildArgs(
            source: HtmlDynamicSubscriptionArg.Source,
            fromDebug: Boolean = false,
        ): Bundle = bundleOf(
            KEY_ARGS to HtmlDynamicSubscriptionArg(
                fromDebug,
                source,
            )
        )
    }

    /**
     * Resolved lazily on first access, so the arguments must already be set. The parsed arg
     * reaches the view model through Koin parametersOf. API 33 and later use the typed
     * getParcelable overload, and older versions use the deprecated one.
     */
    override val viewModel: HtmlDynamicSubscriptionViewModel by viewModel {
        val bundle = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(KEY_ARGS, HtmlDynamicSubscriptionArg::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<HtmlDynamicSubscriptionArg>(KEY_ARGS)
            }
        )
    }

    override val binding: FragmentHtmlDynamicSubscriptionBinding by viewBinding(
        FragmentHtmlDynamicSubscriptionBinding::bind
    )

    /**
     * The banner lives in R.id.banner_container, and its builder block turns its logging off.
     */
    private val htmlBannerFragment by childHtmlBannerFragment(
        R.id.banner_container,
    ) {
        setLoggingEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postponeEnterTransition()
        // The banner URL in the view model is reset only when the view is recreated from saved
        // state, not on the first creation.
        if (savedInstanceState != null) {
            viewModel.resetBannerUrl()
        }

        // This is a fallback that starts the transition after 1500 ms even if the banner never
        // reaches Ready or Error. It runs in the view lifecycle scope, so it is cancelled if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1500)
            startPostponedEnterTransition()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun FragmentHtmlDynamicSubscriptionBinding.bindDebugInfo(
        debugInfo: HtmlBannerDebugInfoUi
    ) {
        // The text is hidden unless enabled and is only rewritten when enabled. Example: bannerId
        // 7 and loadTime 230 give "Banner id: 7" and then "Load in: 230ms" on a second line.
        debugInfoText.isVisible = debugInfo.enabled
        if (debugInfo.enabled) {
            debugInfoText.text = "Banner id: ${debugInfo.bannerId}" +
                    "\nLoad in: ${debugInfo.loadTime}ms"
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Each time the view reaches STARTED, all four child collectors are relaunched. They
            // are all cancelled when the view drops below STARTED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Отслеживаем события от таргет баннера
                val bannerViewModel = htmlBannerFragment.viewModelFacade

                launch {
                    // The events are not replayed: one missed while stopped is gone.
                    bannerViewModel.bannerEvents
                        .collect(::handleHtmlBannerEvent)
                }

                launch {
                    bannerViewModel.bannerState.collect { state ->
                        if (state == HtmlBannerState.Ready) {
                            viewModel.onBannerReadyState()
                            // On Ready, the view model is told first, and then there is a 100 ms
                            // pause before the transition. On Error, the transition starts at
                            // once. All other banner states are ignored here.
                            delay(100)
                            startPostponedEnterTransition()
                        } else if (state == HtmlBannerState.Error) {
                            viewModel.onBannerErrorState()
                            startPostponedEnterTransition()
                        }
                    }
                }

                launch {
                    // Every state emission goes through handleHtmlDynamicSubscriptionStateUi
                    // together with the banner facade captured above.
                    viewModel.state.collect { state ->
                        handleHtmlDynamicSubscriptionStateUi(bannerViewModel, state)
                    }
                }

                launch {
                    viewModel.events.collect { event ->
                        when (event) {
                            is HtmlDynamicSubscriptionEventUi.InjectDataUpdated -> {
                                // This is the return leg of the inject-data round trip. Data the
                                // banner sent via UpdateInjectData comes back from the view model
                                // and is handed to the banner.
                                bannerViewModel.onInjectDataUpdated(event.data)
                            }
                        }
                    }
                }
            }
        }
    }

    /** Точечная обработка ивентов таргет баннера */
    private fun handleHtmlBannerEvent(
        event: HtmlBannerEvent
    ) {
        when (event) {
            is HtmlBannerEvent.UpdateSystemBars -> {
                viewModel.updateSystemBarsForBanner(event.data)
            }
            is HtmlBannerEvent.UpdateInjectData -> {
                // The payload is cast to InjectData, and any other type throws ClassCastException
                // on this collector.
                viewModel.updateInjectData(event.data as InjectData)
            }
            is HtmlBannerEvent.Action -> {
                // Each known action maps to exactly one view model call. Actions of any other type
                // are only logged at debug level.
                when (val action = event.action) {
                    is WebViewCallbackStatisticAction -> {
                        viewModel.onBannerStatisticEvent(action.eventName, action.bannerId)
                    }
                    is WebViewCallbackCloseAction -> {
                        viewModel.onBannerCloseClicked()
                    }
                    is WebViewOpenMarketAction -> {
                        viewModel.onOpenMarketClicked(action.url)
                    }
                    is WebViewOpenUrlAction -> {
                        viewModel.onOpenUrlClicked(action.url)
                    }
                    is WebViewCallbackBuyAction -> {
                        viewModel.onBuyProductClicked(action.productId)
                    }
                    else -> {
                        Timber.d("Unhandled HtmlBanner action: $action")
                    }
                }
            }
        }
    }

    /** Ui состояния экрана */
    private fun handleHtmlDynamicSubscriptionStateUi(
        bannerViewModel: HtmlBannerViewModelFacade,
        state: HtmlDynamicSubscriptionStateUi
    ) {
        when (state) {
            is HtmlDynamicSubscriptionStateUi.BannerContent -> {
                // Вызываем только один раз для запуска процесса
                if (bannerViewModel.bannerState.value is HtmlBannerState.Idle) {
                    bannerViewModel.loadBannerUrl(state.url)
                    viewModel.onBannerStartLoadUrl(state.url)
                }
            }
            HtmlDynamicSubscriptionStateUi.Error -> {
                // A screen-level Error abandons the HTML banner and hands over to the native
                // subscription screen.
                viewModel.navigateToNativeDynamicSubscription()
            }
            HtmlDynamicSubscriptionStateUi.Idle -> Unit
        }
    }

    override fun setupEnterReturnTransitions() {
        // Fade(1) is the fade-in mode, used for entering. Returning uses the Material shared-Z
        // transitions.
        enterTransition = Fade(1)
        setupMaterialSharedZReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        // nothing
    }

    override fun setupSystemBarsOffsets() {
        // The debug text's top margin is 16 dp plus the system bar top inset. Example: at density
        // 2 with a 48 px inset, the margin is 32 + 48 = 80 px. The insets are returned unconsumed,
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBarsInsets = v.getSystemBarsInsets(insets)
            binding.debugInfoText.updateMargins(
                top = 16.dp.roundToInt() + systemBarsInsets.top
            )
            insets
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        setFragmentResultListener(FragmentResult.Key.RetryBillingConnection) { status ->
            if (status == "result_ok") {
                viewModel.onBillingConnectionErrorDialogTryAgain()
            }
        }
    }

    override fun setupNavigationCommandsData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Navigation commands are collected only while RESUMED. Collection is suspended as
            // soon as the fragment pauses and restarts on each resume.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { collectNavigationCommands(viewModel) }
            }
        }
    }
}
