/*
 * Shows a single image in a ViewPager2 page loaded with Glide, and passes back clicks to its view
 * model. The view model is built lazily from the Parcelable stored under IMAGE_SOURCE in the
 * arguments. The adapter is created in onCreate and filled with that one image in onViewCreated.
 * It is detached from the pager in onDestroyView. The activity-scoped Router is set on the view
 * model while the view exists and cleared after it is destroyed.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.gallery

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import kotlin.properties.Delegates
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.glide.cropRegion
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class GalleryFragment : BaseFragment(R.layout.fragment_details_gallery) {

    /**
     * NONE skips locking, which holds because it is only touched from lifecycle callbacks on the
     * main thread; requireArguments throws if the fragment was created without arguments.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<GalleryViewModel> { parametersOf(requireArguments().getParcelable<Parcelable>(IMAGE_SOURCE)) }
    }

    private lateinit var adapter: Adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance, so the same adapter survives view destruction and is
        // reattached when the view is recreated.
        adapter = Adapter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated through an inflater whose context wraps the activity in
        // R.style.Theme_WTPlant_WhiteRipple, so its views resolve attributes from that style.
        return super.onCreateView(inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_WTPlant_WhiteRipple)), container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the pager is unhooked from it here before the view is
        // torn down.
        requireView().findViewById<ViewPager2>(R.id.pager).adapter = null
        super.onDestroyView()
        // The view model can outlive the view, so it must not keep the router; onBackClicked
        // becomes a no-op until the next onViewCreated.
        viewModel.router = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.router = requireActivity().lifecycleScope.get<Router>()
        // Always a one-element list, so the pager has exactly one page; the assignment itself
        // triggers notifyDataSetChanged.
        adapter.items = listOf(viewModel.imageSource)
        requireView().findViewById<ImageView>(R.id.back).setOnClickListener { viewModel.onBackClicked() }
        val pager: ViewPager2 = requireView().findViewById(R.id.pager)
        pager.adapter = adapter
    }

    companion object {

        /**
         * Key under which the caller stores the Parcelable image passed to the view model.
         */
        const val IMAGE_SOURCE = "image source"
    }

    class Adapter(private val context: Context) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * Every assignment, even of an equal list, fires notifyDataSetChanged and rebinds all
         * pages.
         */
        var items by Delegates.observable(emptyList<ImageSource>()) { _, _, _ -> notifyDataSetChanged() }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            items[position].run {
                val request = Glide.with(context).load(fullScreenPath)
                // Only Local sources get the cropRegion transform; any other kind loads
                // fullScreenPath uncropped, and since the when is a statement no else branch is
                // needed.
                when (this) {
                    is ImageSource.Local -> request.cropRegion(cropRegion)
                }
                request.into(holder.image)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_details_gallery, parent, false))

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val image: ImageView = view.findViewById(R.id.image)
        }
    }
}
