/*
 * Shows the photo selection step before diagnosis: a horizontal list of photos and empty slots, a
 * next button, a warning and an add-photos prompt. The fragment observes the view model's
 * diagnosingData and shows or hides each control according to whether any IMAGE item exists and to
 * isValid. The view model also acts as the adapter's click listener, so every tap on a list item
 * ends up in the view model. Navigation goes through a Router from the activity scope, which is
 * attached in onViewCreated and detached in onDestroyView.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing.DiagnosingViewModel.ImageItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing.DiagnosingViewModel.ItemType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.withRoundCorners

class DiagnosingFragment : Fragment(R.layout.fragment_diagnosing) {

    companion object {
        /**
         * Bundle key for a Boolean argument that switches the screen into consult mode.
         */
        const val CONSULT_MODE = "consult mode"
    }


    /**
     * A missing arguments bundle or a missing key both give false, so the view model is built in
     * normal mode by default.
     */
    private val viewModel: DiagnosingViewModel by viewModel { parametersOf(arguments?.getBoolean(CONSULT_MODE, false) ?: false) }
    private val analytics: Analytics by inject()
    lateinit var adapter: Adapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen-view event is logged only outside consult mode.
        if (!viewModel.consultMode) {
            analytics(AnalyticsEvent.VIEW_DIAGNOSING)
        }
        // The adapter is created here rather than with the view, so it outlives view recreation,
        // and it must exist before onViewCreated attaches it.
        adapter = Adapter(requireContext(), viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model keeps no router while there is no view, and onViewCreated sets it again.
        viewModel.router = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val router: Router? = requireActivity().lifecycleScope.get<Router>()
        viewModel.router = router
        // Results are stored under this fragment's destination id. The ids are handed over and
        // then the key is removed, so a later onViewCreated that gets the same bundle does not add
        // them a second time.
        router?.getResult(R.id.diagnosingFragment)?.let { resultData ->
            if (resultData.containsKey("image ids returned as result")) {
                viewModel.onItemsArrived(resultData.getLongArray("image ids returned as result").asList())
                resultData.remove("image ids returned as result")
            }
        }

        requireView().findViewById<Button>(R.id.nextBtn).setOnClickListener {
            viewModel.onStartDiagnosingClicked()
        }

        requireView().findViewById<TextView>(R.id.addPhotos).setOnClickListener {
            // The prompt forwards the first list item, so it behaves like a tap on that item.
            viewModel.diagnosingData.value?.images?.get(0)?.let { viewModel.onItemClicked(it) }
        }
        val stepCount = requireView().findViewById<TextView>(R.id.step_count)
        // The step counter is shown only in consult mode.
        stepCount.visibility = if (viewModel.consultMode) View.VISIBLE else View.GONE

        requireView().findViewById<RecyclerView>(R.id.list).let {
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }

        viewModel.diagnosingData.observe(viewLifecycleOwner) {
            // All visibility decisions below depend on whether at least one real photo exists, not
            // merely on whether the list has items.
            val hasPhoto = it.images.any { viewItem -> viewItem.type == ItemType.IMAGE }
            if (hasPhoto) {
                // The list is resubmitted only when it holds a photo. Otherwise the add-photos
                // prompt is shown in its place.
                adapter.submitList(it.images)
            }

            requireView().findViewById<Button>(R.id.nextBtn).run {
                visibility = if (hasPhoto) View.VISIBLE else View.GONE
                // The button is visible once a photo exists, but it can be pressed only when the
                // selection is valid.
                isEnabled = it.isValid
            }

            requireView().findViewById<TextView>(R.id.warning).run {
                // The warning appears only for an invalid selection that already has photos. An
                // empty screen shows no warning.
                visibility = if (it.isValid.not() && hasPhoto) View.VISIBLE else View.GONE
            }
            requireView().findViewById<TextView>(R.id.addPhotos).run {
                visibility = if (hasPhoto) View.GONE else View.VISIBLE
            }
        }

        requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
            analytics(AnalyticsEvent.ACTION_CLOSE_DIAGNOSING)
            viewModel.onBackClicked()
        }

        requireView().findViewById<TextView>(R.id.snap_tips).run {
            // Or-ing in the flag underlines the text and keeps any paint flags already set.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                viewModel.openSnapTips()
            }
        }

    }

    /**
     * Renders ImageItems with one holder class per ItemType and routes taps to the listener.
     */
    class Adapter(
            private val context: Context,
            private val listener: ItemClickListener,
    ) : ListAdapter<ImageItem, RecyclerView.ViewHolder>(ItemCallback()) {

        interface ItemClickListener {
            fun onItemClicked(item: ImageItem)
            fun onAddItemClicked()
            fun onItemCloseClicked(item: ImageItem)
            fun onImageClicked(item: ImageItem)
        }

        private val cornerRadius = context.resources.getDimension(R.dimen.diagnosing_item_radius)

        /**
         * The enum ordinal serves as the view type, and onCreateViewHolder maps it back through
         * values(). For example, an IMAGE item's ordinal selects the IMAGE branch.
         */
        override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            // Binding and listener setup happen only for holders that implement Bindable, and both
            // holder classes here do.
            if (holder is Bindable) {
                holder.bind(item, position)
                holder.setListener(item, listener)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (ItemType.values()[viewType]) {
            ItemType.EMPTY -> ViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.list_item_diagnosing_empty, parent, false),
                    cornerRadius
            )
            ItemType.IMAGE -> ViewHolderImage(
                    LayoutInflater.from(context).inflate(R.layout.list_item_diagnosing_image, parent, false),
                    cornerRadius
            )
        }

        /**
         * Holder for EMPTY items. A tap anywhere on the row calls onItemClicked.
         */
        class ViewHolder(
                view: View,
                private val cornerRadius: Float,
        ) : RecyclerView.ViewHolder(view), Bindable {

            private val image = view.findViewById<ImageView>(R.id.image)
            private val text = view.findViewById<TextView>(R.id.text)

            override fun bind(item: ImageItem, position: Int) {
                Glide.with(image).load(item.imagePath).withRoundCorners(cornerRadius)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.drawable.ic_diagnsing_item).into(image)
                // The caption is always the same string resource, whatever the item holds.
                text.setText(R.string.diagnosing_app_photo)
            }

            override fun setListener(item: ImageItem, listener: ItemClickListener) {
                itemView.setOnClickListener {
                    listener.onItemClicked(item)
                }
            }

        }

        /**
         * Holder for IMAGE items, with separate targets for removing the photo and tapping it.
         */
        class ViewHolderImage(
                view: View,
                private val cornerRadius: Float
        ) : RecyclerView.ViewHolder(view), Bindable {

            private val image = view.findViewById<ImageView>(R.id.image)
            private val close = view.findViewById<View>(R.id.itemClose)

            override fun bind(item: ImageItem, position: Int) {
                Glide.with(image).load(item.imagePath).withRoundCorners(cornerRadius)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.drawable.ic_diagnsing_item).into(image)
            }

            /**
             * The close control and the image each call a different listener method, so removing a
             * photo and opening it are separate actions.
             */
            override fun setListener(item: ImageItem, listener: ItemClickListener) {
                close.setOnClickListener {
                    listener.onItemCloseClicked(item)
                }
                image.setOnClickListener {
                    listener.onImageClicked(item)
                }
            }

        }

        class ItemCallback : DiffUtil.ItemCallback<ImageItem>() {

            /**
             * DiffUtil treats two items as the same entry when their ids match, which lets a
             * changed item update in place.
             */
            override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem) = oldItem.id == newItem.id

            /**
             * Contents are compared with ==, so any difference that equals() detects triggers a
             * rebind.
             */
            override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem) = oldItem == newItem

        }

        /**
         * Splits binding into drawing the item and attaching click handlers. onBindViewHolder
         * calls these in that order.
         */
        interface Bindable {
            fun bind(item: ImageItem, position: Int)
            fun setListener(item: ImageItem, listener: ItemClickListener)
        }

    }

}
