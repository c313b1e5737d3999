/*
 * Holds the collaborators the HTML banner web view needs and a loading timeout: a logger, a
 * callbacks handler, a commands factory and two data mappers. Builder starts with default
 * implementations and lets callers swap any of them, and build() packs the current values into a
 * component. Module code then reads them back through the internal accessors, mainly
 * viewModelFactory(). The component is Parcelable so it can be stored in a parcel. That requires
 * every collaborator to be Parcelable too, and the write and read orders to match.
 */
package org.belrelix.wtplant.html.banner.di

import android.os.Parcel
import android.os.Parcelable

import org.belrelix.wtplant.html.banner.data.callbacks.WebViewCallbacksHandler
import org.belrelix.wtplant.html.banner.data.callbacks.WebViewCallbacksHandlerImpl
import org.belrelix.wtplant.html.banner.data.commands.WebViewCommandsFactory
import org.belrelix.wtplant.html.banner.data.commands.WebViewCommandsFactoryImpl
import org.belrelix.wtplant.html.banner.data.injectdata.WebViewInjectDataMapper
import org.belrelix.wtplant.html.banner.data.injectdata.WebViewInjectDataMapperImpl
import org.belrelix.wtplant.html.banner.data.systembarsdata.WebViewSystemBarsDataMapper
import org.belrelix.wtplant.html.banner.data.systembarsdata.WebViewSystemBarsDataMapperImpl
import org.belrelix.wtplant.html.banner.model.WebViewInjectData
import org.belrelix.wtplant.html.banner.ui.HtmlBannerWebViewViewModel
import org.belrelix.wtplant.html.banner.utils.Logger
import org.belrelix.wtplant.html.banner.utils.LoggerImpl

/**
 * Configuration of the HTML banner web view.
 * See params in builder
 */
public class HtmlBannerComponent internal constructor(
    private val logger: Logger,
    private val webViewCallbacksHandler: WebViewCallbacksHandler,
    private val webViewCommandsFactory: WebViewCommandsFactory,
    private val webViewInjectDataMapper: WebViewInjectDataMapper<WebViewInjectData, WebViewInjectData>,
    private val webViewSystemBarsDataMapper: WebViewSystemBarsDataMapper,
    private val loadingTimeoutMls: Long,
) : Parcelable {

    internal fun logger(): Logger = logger

    /**
     * Each call creates a new factory, but it passes the component's own instances, so all view
     * models made from it share one logger, handler and set of mappers.
     */
    internal fun viewModelFactory() = HtmlBannerWebViewViewModel.Factory(
        logger,
        webViewCommandsFactory,
        webViewCallbacksHandler,
        webViewInjectDataMapper,
        webViewSystemBarsDataMapper
    )

    internal fun loadingTimeout(): Long = loadingTimeoutMls

    internal fun webViewCallbacksHandler(): WebViewCallbacksHandler = webViewCallbacksHandler

    /**
     * This order is the contract with createFromParcel: five parcelables, then the timeout. Adding
     * or reordering a field means changing both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(logger, flags)
        dest.writeParcelable(webViewCallbacksHandler, flags)
        dest.writeParcelable(webViewCommandsFactory, flags)
        dest.writeParcelable(webViewInjectDataMapper, flags)
        dest.writeParcelable(webViewSystemBarsDataMapper, flags)
        dest.writeLong(loadingTimeoutMls)
    }

    override fun describeContents(): Int = 0

    public class Builder {

        internal var logger: Logger = LoggerImpl()

        internal var webViewCallbacksHandler: WebViewCallbacksHandler = WebViewCallbacksHandlerImpl()

        internal var webViewCommandsFactory: WebViewCommandsFactory
                = WebViewCommandsFactoryImpl("WebViewDataInterface")

        internal var webViewInjectDataMapper: WebViewInjectDataMapper<WebViewInjectData, WebViewInjectData>
                = WebViewInjectDataMapperImpl() as WebViewInjectDataMapper<WebViewInjectData, WebViewInjectData>

        internal var webViewSystemBarsDataMapper: WebViewSystemBarsDataMapper =
            WebViewSystemBarsDataMapperImpl()

        /**
         * The default loading timeout is 7000 ms, i.e. seven seconds. setLoadingTimeout stores any
         * value it is given with no range check.
         */
        internal var loadingTimeoutMls: Long = 7000

        public fun logger(logger: Logger): Builder {
            this.logger = logger
            return this
        }

        public fun callbacksHandler(handler: WebViewCallbacksHandler): Builder {
            webViewCallbacksHandler = handler
            return this
        }

        public fun commandsFactory(factory: WebViewCommandsFactory): Builder {
            webViewCommandsFactory = factory
            return this
        }

        /**
         * T is erased at runtime, so this cast only changes the static type kept in the builder
         * and performs no check.
         */
        public fun <T : WebViewInjectData> injectDataMapper(mapper: WebViewInjectDataMapper<T, T>): Builder {
            webViewInjectDataMapper = mapper as WebViewInjectDataMapper<WebViewInjectData, WebViewInjectData>
            return this
        }

        public fun systemBarsDataMapper(mapper: WebViewSystemBarsDataMapper): Builder {
            webViewSystemBarsDataMapper = mapper
            return this
        }

        /**
         * This acts on whatever logger is set right now. If logger(x) is called afterwards, x
         * replaces that logger, so x keeps its own enabled state and this call has no effect on
         * it.
         */
        public fun setLoggingEnabled(enabled: Boolean): Builder {
            logger.setEnabled(enabled)
            return this
        }

        public fun setLoadingTimeout(timeoutMls: Long): Builder {
            loadingTimeoutMls = timeoutMls
            return this
        }

        /**
         * Passes the builder's instances by reference, so building twice gives two components that
         * share the same logger, handlers and mappers.
         */
        internal fun build(): HtmlBannerComponent {
            // Create and configure component
            val component = HtmlBannerComponent(
                logger,
                webViewCallbacksHandler,
                webViewCommandsFactory,
                webViewInjectDataMapper,
                webViewSystemBarsDataMapper,
                loadingTimeoutMls
            )

            // Logged through the configured logger, so whether this line is printed depends on
            // that logger.
            logger.d(TAG, "HtmlBannerComponent.build()")

            return component
        }
    }

    public companion object {

        private const val TAG = "HtmlBannerComponent"

        @JvmField
        public val CREATOR: Parcelable.Creator<HtmlBannerComponent> = object : Parcelable.Creator<HtmlBannerComponent> {

            override fun createFromParcel(parcel: Parcel): HtmlBannerComponent {
                // Reads in the exact order writeToParcel wrote, using this class's class loader to
                // resolve each concrete Parcelable type.
                return HtmlBannerComponent(
                    parcel.readParcelable(HtmlBannerComponent::class.java.classLoader),
                    parcel.readParcelable(HtmlBannerComponent::class.java.classLoader),
                    parcel.readParcelable(HtmlBannerComponent::class.java.classLoader),
                    parcel.readParcelable(HtmlBannerComponent::class.java.classLoader),
                    parcel.readParcelable(HtmlBannerComponent::class.java.classLoader),
                    parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<HtmlBannerComponent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
