/*
 * Shows the detail screen for one identified object. A view model is built from the Parcelable
 * fragment argument. Its info stream switches a progress animation and fills the header views and
 * a JSON-driven description list. One description adapter exists per view: it is created on first
 * use and dropped in onDestroyView, and it receives the user image, the save-button label and
 * parse results. The router is attached when the view is created and detached when it is
 * destroyed. Clicks, menu items, swipes and back presses are forwarded to the view model.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_object_info.view.*
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.FilterType
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.DescriptionItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfoV1
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.openCustomTabWithUrl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.feed.HideAndReportDialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.TransitionCompleteListener
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.fullCdnUrl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget.DescriptionJsonAdapter

class ObjectInfoFragment : BaseFragment(R.layout.fragment_object_info), HideAndReportDialogFragment.OnHideAndReportListener,
    KoinComponent, DescriptionJsonAdapter.ParseListener {

    companion object {
        /**
         * Callers must put the view model parameters under this key; without arguments,
         * requireArguments throws on first use of the view model.
         */
        const val OBJECT_INFO_PARAMS = "object_info_params"
    }

    private val analytics: Analytics by inject()

    /**
     * Built once on first access with no locking, using the argument as it stands at that moment
     * as the Koin parameter.
     */
    val viewModel: ObjectInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel { parametersOf(requireArguments().getParcelable<Parcelable>(OBJECT_INFO_PARAMS)) }
    }

    /**
     * First access must come after the view exists, because viewLifecycleOwner throws before then.
     * The adapter keeps the lifecycle it was given at that moment, and a new one is built for each view.
     */
    private var descriptionJsonAdapterInstance: DescriptionJsonAdapter? = null
    /**
     * Returns the cached adapter or builds one wired to this fragment as parse listener, with its
     * image and add-to-yard clicks routed to the view model.
     */
    private val descriptionJsonAdapter: DescriptionJsonAdapter
        get() = descriptionJsonAdapterInstance ?: DescriptionJsonAdapter(
            viewLifecycleOwner.lifecycle,
            this,
            { viewModel.onUserImageClicked(it) },
            { viewModel.onAddToMyYardButtonClicked() }
        ).also { descriptionJsonAdapterInstance = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The router comes from the activity's Koin scope and is cleared in onDestroyView, so the
        // view model only holds it while a view exists.
        viewModel.router = requireActivity().lifecycleScope.get<Router>()
        // Loading shows the progress animation; success or error hides it before content is shown
        // or the error is handled.
        viewModel.info.observe(viewLifecycleOwner) { result ->
            when (result) {
                is DataResult.Success -> {
                    requireView().progress_lottie.visibility = View.GONE
                    showContent(result.data)
                }
                is DataResult.Error -> {
                    requireView().progress_lottie.visibility = View.GONE
                    handleGeneralError(result)
                }
                is DataResult.Loading -> {
                    requireView().progress_lottie.visibility = View.VISIBLE
                }
            }
        }
        // Only success and error are handled here; a loading state from this stream changes
        // nothing.
        viewModel.userImage.observe(viewLifecycleOwner) { result ->
            when (result) {
                is DataResult.Success -> {
                    showUserImage(result.data)
                }
                is DataResult.Error -> {
                    handleGeneralError(result)
                }
            }
        }
        // When the view model has no favorites stream, no save label is set from here; each
        // emitted value swaps the button text between its saved and unsaved strings.
        viewModel.inFavorites?.observe(viewLifecycleOwner) { inFavorites ->
            descriptionJsonAdapter.setActionButton(
                getString(
                    if (inFavorites) R.string.layout_article_common_save_button_saved
                    else R.string.layout_article_common_save_button
                )
            )
        }

        requireView().back.setOnClickListener { viewModel.onBackClicked() }
        requireView().more.setOnClickListener { showContextMenu(requireView().more) }
        val motionLayout = requireView().motionLayout
        // Report swipes once the motion layout settles in its end or start state
        motionLayout.setTransitionListener(TransitionCompleteListener { motionLayoutId ->
            if (motionLayoutId == motionLayout.endState) viewModel.onSwipedUp()
            else if (motionLayoutId == motionLayout.startState) viewModel.onSwipedDown()
        })
        // The callback is bound to the view lifecycle, so it is removed with the view; system back
        // passes false, while the toolbar back uses the call's default.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackClicked(false)
        }
    }

    private fun showContent(objectInfo: ObjectInfoV1) {
        // A null or empty link hides the wiki button; the click listener is attached only for a
        // non-null link.
        requireView().wiki.visibility = if (objectInfo.urlInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
        objectInfo.urlInfo?.let { urlInfo ->
            requireView().wiki.setOnClickListener {
                viewModel.sendWifiAnalytics()
                openCustomTabWithUrl(urlInfo)
            }
        }
        requireView().title.text = objectInfo.name
        requireView().commonName.visibility = if (objectInfo.commonNames.isNullOrEmpty()) View.GONE else View.VISIBLE
        // With the default separator, names ["Rose", "Dog rose"] become "Rose, Dog rose".
        requireView().commonName.text = objectInfo.commonNames.joinToString()
        // The adapter is attached on every success before the new JSON is submitted, so a later
        // result replaces the list content.
        requireView().content.adapter = descriptionJsonAdapter
        descriptionJsonAdapter.submitJson(objectInfo.content)
        // Glide loads the CDN form of the path, but the click passes the raw urlImage to the view
        // model.
        objectInfo.urlImage?.let { url ->
            Glide.with(this@ObjectInfoFragment)
                .load(url.fullCdnUrl())
                .into(requireView().topImage)
            requireView().topImage.setOnClickListener { viewModel.onTopImageClicked(objectInfo.urlImage) }
        }
        // Only plants can be saved, so other objects get no action button
        if (objectInfo.type != FilterType.PLANTS) {
            descriptionJsonAdapter.setActionButton(null)
        }
    }

    private fun showContextMenu(view: View) {
        val popup = PopupMenu(requireContext(), view)
        // The hide-and-report menu is used only when the view model enables it; otherwise the
        // plain object menu is inflated.
        popup.inflate(if (viewModel.showHideAndReport) R.menu.details_menu else R.menu.object_info_menu)
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.hideAndReport -> {
                    // The report event is logged before the dialog opens; its choice returns
                    // through onOnHideAndReportClicked.
                    analytics.logEvent(
                        AnalyticsEvent.HIDE_AND_REPORT_VIEW,
                        mapOf("from" to "Description")
                    )
                    HideAndReportDialogFragment().apply {
                        arguments = bundleOf(
                            "from" to HideAndReportDialogFragment.From.DESCRIPTION
                        )
                    }.show(childFragmentManager, null)
                    return@setOnMenuItemClickListener true
                }
                R.id.share -> viewModel.onShareClicked(getString(R.string.share_template), requireContext().packageName)
            }
            // Every item, including unmatched ones, reports the click as handled.
            true
        }
        popup.show()
    }

    private fun showUserImage(imageSource: ImageSource) {
        descriptionJsonAdapter.setImageSource(imageSource)
    }

    override fun onOnHideAndReportClicked() {
        viewModel.onHideClicked()
    }

    override fun onContentParsed(parsedItems: List<DescriptionItem>) {
        // An empty parse result shows the empty-state text over the list.
        requireView().emptyText.visibility = if (parsedItems.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the router and the cached adapter lets the next view build a fresh adapter on
        // its own lifecycle instead of keeping the destroyed one.
        viewModel.router = null
        descriptionJsonAdapterInstance = null
    }
}
