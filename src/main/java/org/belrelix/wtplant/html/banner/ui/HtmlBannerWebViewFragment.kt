/*
 * Fragment that hosts one HTML banner page in a WebView it builds itself. It is created only
 * through newInstance, which puts a built HtmlBannerComponent in the arguments. The component and
 * the view model are read lazily from those arguments. The page reports data through a JavaScript
 * interface and loading through HtmlBannerWebViewClient, both wired to the view model. The view
 * model's commands are collected while the view is at least STARTED and loaded into the WebView as
 * URLs.
 */
package org.belrelix.wtplant.html.banner.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.belrelix.wtplant.html.banner.di.HtmlBannerComponent
import org.belrelix.wtplant.html.banner.ui.webview.HtmlBannerWebViewClient

/**
 * Shows an HTML banner page in a WebView. The page's callbacks, its loading state and the data
 * it asks for go through [viewModelFacade]; the commands the view model sends are run in the page.
 */
class HtmlBannerWebViewFragment : Fragment() {

    /**
     * Reading it before arguments are set throws from requireArguments, and a missing component
     * throws from checkNotNull.
     */
    private val component: HtmlBannerComponent by lazy {
        val args = requireArguments()
        checkNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 on, the typed getParcelable is used; older versions fall back to
                // the untyped call.
                args.getParcelable(KEY_COMPONENT, HtmlBannerComponent::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable(KEY_COMPONENT)
            }
        )
    }

    /**
     * Scoped to this fragment, so the same view model outlives view recreation.
     */
    private val viewModel: HtmlBannerWebViewViewModel by lazy {
        ViewModelProvider(this, component.viewModelFactory())[HtmlBannerWebViewViewModel::class.java]
    }

    /** What the hosting screen talks to. */
    val viewModelFacade: HtmlBannerViewModelFacade get() = viewModel

    /**
     * Set only while a view exists, so commands arriving with no view are skipped.
     */
    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).also { view ->
            view.settings.javaScriptEnabled = true
            // The page needs DOM storage in addition to JavaScript.
            view.settings.domStorageEnabled = true
            // Page scripts reach the two view model callbacks under INTERFACE_NAME.
            view.addJavascriptInterface(
                WebViewDataInterface(viewModel::onInjectDataReceived, viewModel::onSystemBarsDataReceived),
                WebViewDataInterface.INTERFACE_NAME
            )
            // Receives the fragment's lifecycleScope and the component's loading timeout.
            view.webViewClient = HtmlBannerWebViewClient(lifecycleScope, component.loadingTimeout(), viewModel)
            webView = view
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the top and bottom system bar heights to the view model and returns the insets
        // unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            viewModel.setSystemBarsSize(systemBars.top, systemBars.bottom)
            insets
        }
        // Collection stops below STARTED and restarts on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each command runs once, also when it is replayed to a new view.
                viewModel.commands.collect { event ->
                    event.consume()?.let { command -> webView?.loadUrl(command.url) }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Destroys the WebView before dropping the reference, so a stale view never takes
        // commands.
        webView?.destroy()
        webView = null
        // A new view loads the page again.
        viewModel.resetBannerState()
        // Banner state is reset before the superclass call.
        super.onDestroyView()
    }

    companion object {
        private const val KEY_COMPONENT = "html_banner_component"

        /**
         * Use this instead of the constructor, since the component lazy needs KEY_COMPONENT in the
         * arguments.
         */
        fun newInstance(builder: HtmlBannerComponent.Builder): HtmlBannerWebViewFragment =
            HtmlBannerWebViewFragment().apply {
                // The built component must be Parcelable to go into the bundle and come back out
                // through getParcelable.
                arguments = bundleOf(KEY_COMPONENT to builder.build())
            }
    }
}
