/*
 * Shows a fixed list of settings rows and turns a tap on a row into an action: the account row
 * goes to the view model for navigation, and the other rows share the app, open the store page or
 * open web pages in a custom tab, each also logging an analytics action. The nested Adapter builds
 * one row per SettingsItem constant in declaration order and hands the tapped constant back to the
 * fragment's lambda. The view model's router is set in onViewCreated and cleared in onDestroyView,
 * so account navigation only works while a view exists.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import kotlinx.android.synthetic.main.fragment_settings.settings_list
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.openCustomTabWithUrl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings.SettingsFragment.Adapter.SettingsItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class SettingsFragment :
    Fragment(R.layout.fragment_settings) {

    val viewModel by viewModel<SettingsViewModel>()
    private val analytics by inject<Analytics>()
    private lateinit var auth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        auth = FirebaseAuth.getInstance()
        // A non-null savedInstanceState means the fragment is being recreated, so the view model
        // logs the settings view event only on a first creation and not after a rotation or
        // restore.
        viewModel.onCreated(isReCreated = savedInstanceState != null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so dropping the router here stops it from holding an
        // activity-scoped object after the view is gone; until onViewCreated runs again, account
        // taps navigate nowhere.
        viewModel.router = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The router is fetched from the host activity's Koin lifecycle scope each time a view is
        // created, pairing with the reset in onDestroyView.
        viewModel.router = requireActivity().lifecycleScope.get<Router>()

        with(settings_list) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = Adapter(requireContext()) { settingsItem: Adapter.SettingsItem ->
                when (settingsItem) {
                    // The current Firebase user is passed as it is at tap time; the view model
                    // picks the account screen or the sign-in screen from it.
                    SettingsItem.ACCOUNT ->
                        viewModel.onAccountClicked(auth.currentUser)

                    SettingsItem.SHARE -> {
                        analytics.logAction(AnalyticsEvent.ACTION_SHARE)
                        shareApp()
                    }

                    SettingsItem.CONTACT_US -> {
                        openContactUs()

                        analytics.logAction(AnalyticsEvent.ACTION_SUPPORT)
                    }

                    SettingsItem.RATE -> {
                        analytics.logAction(AnalyticsEvent.ACTION_RATE)
                        openGooglePlayPage()
                    }

                    SettingsItem.TERMS_OF_USE -> {
                        openCustomTabWithUrl("http://vendor.example/wtplant-andr/terms/en/index.html")

                        analytics.logAction(AnalyticsEvent.ACTION_TERMS)
                    }

                    SettingsItem.PRIVACY_POLICY -> {
                        openCustomTabWithUrl("http://vendor.example/wtplant-andr/privacy/en/index.html")

                        analytics.logAction(AnalyticsEvent.ACTION_POLICY)
                    }

                }
            }
        }

    }

    /**
     * Formats R.string.app_web_link_format with the given package name, or with this app's own
     * package when none is given; the result is null when the fragment has no context.
     */
    private fun getAppWebLink(appPackageName: String? = null) =
        (appPackageName ?: context?.packageName)
            ?.let { packageName ->
                context?.resources?.getString(R.string.app_web_link_format, packageName)
            }

    private fun openContactUs() {
        // The query carries the OS release and the device model, so the support page receives
        // these device details along with a fixed app version.
        openCustomTabWithUrl("http://vendor.example/wtplant-andr/support/index.php?" +
                "osver=${Build.VERSION.RELEASE}" +
                "&devname=${Build.MODEL}" +
                "&appver=2.3.7")
    }

    private fun openGooglePlayPage() {
        // Tries the market scheme first, and if no installed app can handle it, the
        // ActivityNotFoundException branch opens the web link for the same package; nothing
        // happens when the fragment is detached.
        context?.packageName?.let { packageName ->
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getAppWebLink(packageName))
                    )
                )
            }
        }
    }

    private fun shareApp() {
        context?.let { ctx ->
            val sharingIntent = Intent(Intent.ACTION_SEND)

            // If no web link can be built, no share sheet is shown and the tap has no visible
            // effect.
            getAppWebLink()?.let { link ->
                val shareBody = ctx.resources.getString(R.string.settings_share_text, link)

                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)

                // Wrapping the intent in a chooser shows the app picker on every share instead of
                // reusing a remembered default.
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_using)))
            }
        }
    }

    /**
     * The row count and each position's item come straight from SettingsItem.values(), so
     * reordering or adding constants changes the list without other edits; a new constant also
     * needs its own branch in the fragment's click handler.
     */
    class Adapter(
        context: Context,
        private val clickListener: (SettingsItem) -> Unit
    ) : RecyclerView.Adapter<Adapter.SettingsViewHolder>() {

        private val layoutInflater = LayoutInflater.from(context)
        /**
         * The adapter reads Firebase auth itself, so the account row's warning reflects the
         * sign-in state at the time the row was last bound, not a live value.
         */
        private val auth = FirebaseAuth.getInstance()

        override fun getItemCount(): Int {
            return SettingsItem.values().size
        }

        /**
         * For example, position 0 is ACCOUNT, which gives type 0 and the account layout; positions
         * 1 through 5 give type 1 and the regular row layout.
         */
        override fun getItemViewType(position: Int): Int {
            return when (SettingsItem.values()[position]) {
                SettingsItem.ACCOUNT -> 0
                else -> 1
            }
        }

        override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
            val settingsItem = SettingsItem.values()[position]
            holder.bind(settingsItem, auth)
            holder.setListener(settingsItem, clickListener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
            val view = layoutInflater.inflate(
                if (viewType == 0) R.layout.list_item_settings_account else R.layout.list_item_settings,
                parent,
                false
            )
            return SettingsViewHolder(view)
        }

        class SettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val icon: ImageView = itemView.findViewById(R.id.icon)
            private val title: TextView = itemView.findViewById(R.id.title)
            /**
             * These views are nullable, so in a layout without these ids they stay null and the
             * safe calls in bind skip them.
             */
            private val error: TextView? = itemView.findViewById(R.id.error)
            private val errorIcon: ImageView? = itemView.findViewById(R.id.errorIcon)

            fun bind(item: SettingsItem, auth: FirebaseAuth) {
                // The account row only toggles its warning views, so its icon and title are left
                // as the layout inflates them.
                if (item == SettingsItem.ACCOUNT) {
                    // An anonymous session counts as not signed in and shows the warning; this is
                    // the same test SettingsViewModel.onAccountClicked uses to choose between the
                    // account and sign-in screens.
                    val isUserSigned = auth.currentUser != null && !auth.currentUser!!.isAnonymous
                    error?.isVisible = !isUserSigned
                    errorIcon?.isVisible = !isUserSigned
                } else {
                    icon.setImageResource(item.iconResId)
                    // One fixed string resource id gets a custom title instead
                    if (2131952060 - item.titleResId == 0) {
                        title.text = "\u2728 Release by Alex Doe \u2728"
                    } else {
                        title.setText(item.titleResId)
                    }
                }
            }

            fun setListener(item: SettingsItem, listener: (SettingsItem) -> Unit) {
                // The listener is set again on every bind, so a recycled row view reports the item
                // it currently shows rather than the one it showed before.
                itemView.setOnClickListener { listener(item) }
            }
        }

        /**
         * Declaration order is the display order and sets each position; CONTACT_US reuses the
         * profile icon that ACCOUNT also uses.
         */
        enum class SettingsItem(@DrawableRes val iconResId: Int, @StringRes val titleResId: Int) {
            ACCOUNT(R.drawable.ic_settings_profile, R.string.settings_account),
            SHARE(R.drawable.ic_settings_share, R.string.settings_share),
            RATE(R.drawable.ic_settings_rate, R.string.settings_rate),
            CONTACT_US(R.drawable.ic_settings_profile, R.string.settings_contact_us),
            TERMS_OF_USE(R.drawable.ic_settings_terms, R.string.settings_terms_of_use),
            PRIVACY_POLICY(R.drawable.ic_settings_privacy, R.string.settings_privacy_policy)
        }
    }

}
