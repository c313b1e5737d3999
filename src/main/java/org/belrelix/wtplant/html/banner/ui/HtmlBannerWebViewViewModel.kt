/*
 * Mediates between a WebView that shows an HTML banner and the screen that hosts it. WebView work
 * goes out as commands on a replaying shared flow. Load progress is published as a state flow, and
 * user actions and data updates go out as a separate event flow. loadBannerUrl sets Loading,
 * onPageFinished sends the system-bars and inject-data commands and sets Ready, and the error
 * callbacks set Error. Callback URIs are turned into Action events. The bar sizes stored by
 * setSystemBarsSize are read later by onInjectDataUpdated, so they should be set before data
 * updates arrive.
 */
package org.belrelix.wtplant.html.banner.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.belrelix.wtplant.html.banner.data.callbacks.WebViewCallbacksHandler
import org.belrelix.wtplant.html.banner.data.commands.WebViewCommandsFactory
import org.belrelix.wtplant.html.banner.data.injectdata.WebViewInjectDataMapper
import org.belrelix.wtplant.html.banner.data.systembarsdata.WebViewSystemBarsDataMapper
import org.belrelix.wtplant.html.banner.model.WebViewCallbackAction
import org.belrelix.wtplant.html.banner.model.WebViewCommand
import org.belrelix.wtplant.html.banner.model.WebViewInjectData
import org.belrelix.wtplant.html.banner.ui.model.HtmlBannerEvent
import org.belrelix.wtplant.html.banner.ui.model.HtmlBannerState
import org.belrelix.wtplant.html.banner.ui.webview.WebViewListener
import org.belrelix.wtplant.html.banner.utils.ConsumableEvent
import org.belrelix.wtplant.html.banner.utils.Logger
import org.belrelix.wtplant.html.banner.utils.emitConsumableEvent

internal class HtmlBannerWebViewViewModel(
    private val logger: Logger,
    private val commandsFactory: WebViewCommandsFactory,
    private val callbacksHandler: WebViewCallbacksHandler,
    injectDataMapper: WebViewInjectDataMapper<out WebViewInjectData, in WebViewInjectData>,
    private val systemBarsDataMapper: WebViewSystemBarsDataMapper,
) : ViewModel(), WebViewListener, HtmlBannerViewModelFacade {

    /**
     * The constructor takes a mapper with out/in projections. Casting it to the invariant type
     * lets both mapToData and mapToJson be called on it.
     */
    @Suppress("UNCHECKED_CAST")
    private val injectDataMapper = injectDataMapper as WebViewInjectDataMapper<WebViewInjectData, WebViewInjectData>

    /**
     * A replay of 4 lets a collector that subscribes after emission still receive the latest four
     * commands. That matches the four commands sent in a row by onInjectDataUpdated.
     */
    private val _commands = MutableSharedFlow<ConsumableEvent<WebViewCommand>>(replay = 4)
    val commands = _commands.asSharedFlow()

    private val _bannerState = MutableStateFlow<HtmlBannerState>(HtmlBannerState.Idle)
    override val bannerState = _bannerState.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped. With a
     * collector present, emit suspends until the collector takes the event.
     */
    private val _events = MutableSharedFlow<HtmlBannerEvent>()
    override val bannerEvents = _events.asSharedFlow()

    /**
     * Both sizes stay 0 until setSystemBarsSize is called, so earlier offset commands carry zeros.
     */
    private var statusBarSize = 0
    private var navigationBarSize = 0

    override fun loadBannerUrl(url: String) {
        viewModelScope.launch {
            logger.d(TAG, "loadBannerUrl: url: $url")
            val command = commandsFactory.loadUrl(url)
            sendCommand(command)
            // Loading is set only after the load command has been emitted.
            _bannerState.value = HtmlBannerState.Loading
        }
    }

    /**
     * Returning true keeps the WebView from navigating to a callback URI. Returning false lets it
     * load the page normally.
     */
    override fun shouldOverrideUrlLoading(uri: Uri): Boolean {
        logger.d(TAG, "shouldOverrideUrlLoading: uri: $uri")
        if (callbacksHandler.isCallback(uri)) {
            val action = callbacksHandler.getCallbackAction(uri)
            logger.d(TAG, "handleWebViewCallbackAction: uri: $uri action=$action")
            handleWebViewCallbackAction(action)
            return true
        }
        return false
    }

    override fun onPageStarted(url: String) {
        logger.d(TAG, "onPageStarted: url: $url")
    }

    override fun onPageFinished(url: String) {
        logger.d(TAG, "onPageFinished: url: $url")
        // The system-bars command goes out before the inject-data command, and the banner is
        // marked Ready only after both have been emitted.
        viewModelScope.launch {
            val systemBarsCommand = commandsFactory.systemBarsData
            sendCommand(systemBarsCommand)
            val injectData = commandsFactory.injectData
            sendCommand(injectData)
            _bannerState.value = HtmlBannerState.Ready
        }
    }

    /**
     * Any load failure moves the state to Error. It stays there until resetBannerState or another
     * loadBannerUrl call changes it.
     */
    override fun onLoadError(message: String) {
        logger.d(TAG, "onLoadError: $message")
        viewModelScope.launch { _bannerState.value = HtmlBannerState.Error }
    }

    /**
     * Received errors and HTTP auth requests are both treated as load failures.
     */
    override fun onReceivedError(message: String) = onLoadError(message)

    override fun onReceivedHttpAuthRequest(message: String) = onLoadError(message)

    private fun handleWebViewCallbackAction(action: WebViewCallbackAction) {
        viewModelScope.launch {
            _events.emit(HtmlBannerEvent.Action(action))
        }
    }

    /**
     * All commands pass through here, so each one is logged by its url before it is emitted.
     */
    private suspend fun sendCommand(command: WebViewCommand) {
        logger.d(TAG, "sendCommand: command: ${command.url}")
        _commands.emitConsumableEvent(command)
    }

    internal fun onSystemBarsDataReceived(dataJson: String) {
        // JSON parsing runs on the IO dispatcher, and the parsed data is emitted as an
        // UpdateSystemBars event.
        viewModelScope.launch(Dispatchers.IO) {
            val systemBarsData = systemBarsDataMapper.mapToData(dataJson)
            logger.d(TAG, "onSystemBarsDataReceived: dataJson: $dataJson")
            logger.d(TAG, "onSystemBarsDataReceived: data: $systemBarsData")
            _events.emit(HtmlBannerEvent.UpdateSystemBars(systemBarsData))
        }
    }

    internal fun onInjectDataReceived(dataJson: String) {
        // Parsed the same way as system-bars data, but emitted as an UpdateInjectData event.
        viewModelScope.launch(Dispatchers.IO) {
            val injectData = injectDataMapper.mapToData(dataJson)
            logger.d(TAG, "onInjectDataReceived: dataJson: $dataJson")
            logger.d(TAG, "onInjectDataReceived: data: $injectData")
            _events.emit(HtmlBannerEvent.UpdateInjectData(injectData))
        }
    }

    override fun onInjectDataUpdated(data: WebViewInjectData) {
        // The four commands are emitted in this order: system-bar offsets from the stored sizes,
        // then the serialized data, then the UI update, then animations with enabled set to false.
        viewModelScope.launch(Dispatchers.IO) {
            val dataJson = injectDataMapper.mapToJson(data)
            logger.d(TAG, "onInjectDataUpdated: data: $data")
            logger.d(TAG, "onInjectDataUpdated: dataJson: $dataJson")
            sendCommand(commandsFactory.updateBannerSystemBarsOffsets(statusBarSize, navigationBarSize))
            sendCommand(commandsFactory.injectData(dataJson))
            sendCommand(commandsFactory.updateBannerUi())
            sendCommand(commandsFactory.startAnimations(enabled = false))
        }
    }

    /**
     * Only stores the sizes and sends no command. The values take effect at the next
     * onInjectDataUpdated call.
     */
    fun setSystemBarsSize(top: Int, bottom: Int) {
        logger.d(TAG, "setSystemBarsSize: top=$top bottom=$bottom")
        statusBarSize = top
        navigationBarSize = bottom
    }

    /**
     * Returns the state to Idle so a later load starts from a clean state.
     */
    fun resetBannerState() {
        _bannerState.update { HtmlBannerState.Idle }
    }

    /**
     * Creates the ViewModel from dependencies supplied by the caller. create ignores modelClass,
     * always builds this ViewModel and casts it to T.
     */
    class Factory(
        private val logger: Logger,
        private val commandsFactory: WebViewCommandsFactory,
        private val callbacksHandler: WebViewCallbacksHandler,
        injectDataMapper: WebViewInjectDataMapper<out WebViewInjectData, in WebViewInjectData>,
        private val systemBarsDataMapper: WebViewSystemBarsDataMapper,
    ) : ViewModelProvider.Factory {

        /**
         * Same widening cast as in the ViewModel, so the mapper can be passed to its constructor.
         */
        @Suppress("UNCHECKED_CAST")
        private val injectDataMapper = injectDataMapper as WebViewInjectDataMapper<WebViewInjectData, WebViewInjectData>

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return HtmlBannerWebViewViewModel(
                logger,
                commandsFactory,
                callbacksHandler,
                injectDataMapper,
                systemBarsDataMapper
            ) as T
        }
    }

    companion object {
        private const val TAG = "HtmlBannerVM"
    }
}
