/*
 * Lists the Disease items passed in the arguments and sends taps, back and cancel to
 * DiseaseListViewModel. onCreate builds the adapter and fills it, so the adapter outlives any
 * recreation of the view; onViewCreated attaches it to the RecyclerView. onDestroyView detaches it
 * again and clears the view model's router. The view model is also the adapter's click listener,
 * so a row tap reaches onItemClicked with that row's Disease. Because the router is set on each
 * view creation and removed on each destruction, the view model holds a router only while a view
 * exists.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing.diseases.selected

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.belrelix.wtplant.api.response.Disease
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.withRoundCorners

class DiseaseListFragment() : BaseFragment(R.layout.fragment_disease_list) {

    private val viewModel: DiseaseListViewModel by viewModel()

    /**
     * Created in onCreate, so the list is submitted once per fragment instance, not once per view.
     */
    lateinit var adapter: Adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is passed as the ItemClickListener for the rows.
        adapter = Adapter(requireContext(), viewModel)
        // The arguments must hold an ArrayList of Disease under DATA_KEY. Only the list type is
        // checked by the cast, so an element of another type fails later, when its row is bound.
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(requireArguments().getSerializable(DATA_KEY) as ArrayList<Disease>)
    }

    override fun onDestroyView() {
        // Setting the adapter to null unregisters the RecyclerView from the adapter. Without this,
        // the long-lived adapter would keep the destroyed view reachable.
        requireView().findViewById<RecyclerView>(R.id.grid).adapter = null
        super.onDestroyView()
        // After this, the router?. calls in the view model do nothing until the next
        // onViewCreated.
        viewModel.router = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set again on every new view, pairing with the null in onDestroyView.
        viewModel.router = requireActivity().lifecycleScope.get<Router>()

        requireView().findViewById<RecyclerView>(R.id.grid).run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@DiseaseListFragment.adapter
        }

        requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
            viewModel.onBackClicked()
        }
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            viewModel.onCancelClicked()
        }
    }

    companion object {
        const val DATA_KEY = "items"
    }

    class Adapter(
        private val context: Context,
        private val listener: ItemClickListener
    ) : ListAdapter<Disease, Adapter.ViewHolder>(ItemCallback()) {

        /**
         * Read from resources once per adapter and given to every ViewHolder.
         */
        private val cornerRadius = context.resources.getDimension(R.dimen.diseases_list_item_radius)

        /**
         * The listener is set on every bind, so a recycled holder's click always carries the item
         * it currently shows.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            getItem(position).let { item ->
                holder.bind(item)
                holder.setListener(item, listener)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflated with attachToRoot false because RecyclerView adds the item view itself; the
            // parent only supplies the layout params.
            return ViewHolder(
                view = LayoutInflater.from(context).inflate(
                    R.layout.list_item_disease_list,
                    parent,
                    false
                ),
                cornerRadius = cornerRadius
            )
        }

        class ViewHolder(
            view: View,
            private val cornerRadius: Float
        ) : RecyclerView.ViewHolder(view) {

            /**
             * Looked up once per holder and reused on every bind.
             */
            private val image = view.findViewById<ImageView>(R.id.image)
            private val title = view.findViewById<TextView>(R.id.title)
            private val text = view.findViewById<TextView>(R.id.text)

            fun bind(item: Disease) {
                // Loading into the same ImageView replaces the request left over from its previous
                // item, so a recycled row does not show an old image.
                Glide.with(image)
                    .load(item.imageUrl)
                    .withRoundCorners(cornerRadius)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image)
                title.text = item.name
                // Capitals come from isAllCaps; the name text itself stays unchanged.
                title.isAllCaps = true
                text.text = item.shortDescription

            }

            fun setListener(item: Disease, listener: ItemClickListener) {
                itemView.setOnClickListener { listener.onItemClicked(item) }
            }

        }

        interface ItemClickListener {
            fun onItemClicked(item: Disease)
        }

        class ItemCallback : DiffUtil.ItemCallback<Disease>() {
            /**
             * Rows are matched by id, so an item whose other fields change keeps its row and is
             * only rebound; the content check uses Disease's equals.
             */
            override fun areItemsTheSame(oldItem: Disease, newItem: Disease) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Disease, newItem: Disease) = oldItem == newItem
        }
    }
}
