/*
 * Shows one image full screen in a pager with a back button. The view model is created through
 * Koin, lazily on first access, from the ImageSource stored in the fragment arguments under
 * IMAGE_SOURCE. onViewCreated gives the view model the host activity's router and builds the
 * adapter, and onDestroyView takes the router away again. The adapter loads each item's
 * full-screen path with Glide and applies a crop region only to local sources.
 */
package org.belrelix.wtplant.app.view.objectinfo.gallery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import kotlin.properties.Delegates
import org.belrelix.wtplant.app.data.datasources.model.toRect
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.glide.cropRegion
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentGalleryBinding

class GalleryFragment : BaseFragment<GalleryViewModel>(R.layout.fragment_gallery) {

    companion object {
        /**
         * Argument key under which the caller puts a Parcelable ImageSource; requireArguments
         * throws if the fragment has no arguments at all.
         */
        const val IMAGE_SOURCE = "image source"
    }

    override val viewModel: GalleryViewModel by viewModel {
        parametersOf(requireArguments().getParcelable<ImageSource>(IMAGE_SOURCE))
    }

    override val binding: FragmentGalleryBinding by viewBinding { FragmentGalleryBinding.bind(requireView()) }

    /**
     * Inflates with a clone of the inflater wrapped in a ContextThemeWrapper, so every view in
     * this fragment's layout uses that theme style rather than the activity's.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        super.onCreateView(inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_WTPlant_WhiteRipple)),
            container, savedInstanceState)

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model can outlive the view, so the router set in onViewCreated is cleared here;
        // after that, onBackClicked does nothing.
        viewModel.router = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        viewModel.router = (requireActivity() as MainActivity).mainRouter
        val adapter = Adapter(requireContext())
        // A one-element list, so the pager always has exactly one page.
        adapter.items = listOf(viewModel.imageSource)
        binding.btnBack.setOnClickListener { viewModel.onBackClicked() }
        binding.pager.adapter = adapter
    }

    class Adapter(private val context: Context) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            val image: ImageView = view.findViewById(R.id.image)
        }

        /**
         * Delegates.observable calls the handler on every assignment, so even setting an equal
         * list redraws all items.
         */
        var items: List<ImageSource> by Delegates.observable(emptyList()) { _, _, _ ->
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val source = items[position]
            // Uses the context passed to the constructor, so the Glide request follows that
            // context's lifecycle.
            val request = Glide
                .with(context)
                .load(source.fullScreenPath)
            // Only Local sources get a crop; a null cropRegion is passed through as null.
            if (source is ImageSource.Local) {
                request.cropRegion(source.cropRegion?.toRect())
            }
            request.into(holder.image)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val view = LayoutInflater.from(context).inflate(R.layout.list_item_details_gallery, parent, false)
            return ViewHolder(view)
        }
    }

}
