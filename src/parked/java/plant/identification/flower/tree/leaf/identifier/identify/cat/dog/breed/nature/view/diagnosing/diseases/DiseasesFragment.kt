/*
 * Shows a two-column grid of diseases for the image ids passed in the arguments, lets the user
 * tick items, and forwards item clicks, submit and back to the view model. The adapter is built
 * once in onCreate with the view model as its click listener, so it outlives view recreation and
 * is reattached to each new grid. The view model's items result drives the progress indicator and
 * the list, while its checked items decide whether the submit button shows. A router from the
 * activity scope is handed to the view model while the view exists and cleared when the view is
 * destroyed.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing.diseases

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade

import kotlinx.android.synthetic.main.fragment_diseases.*
import kotlinx.android.synthetic.main.list_item_diseases.view.*

import org.belrelix.wtplant.api.model.DataResult
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing.diseases.DiseasesViewModel.Item
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.withRoundCorners

import java.util.Locale

class DiseasesFragment : BaseFragment(R.layout.fragment_diseases) {
    companion object {
        /**
         * Argument key for a long array of image ids; if the array is missing, the view model is
         * created with an empty one instead.
         */
        const val IDS_KEY = "ids of images"
    }

    private var adapter: GridAdapter? = null

    private val viewModel by viewModel<DiseasesViewModel> {
        parametersOf(arguments?.getLongArray(IDS_KEY) ?: longArrayOf())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = GridAdapter(requireContext(), viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view model keeps no router tied to the activity once this view is gone;
        // onViewCreated sets it again on the next view.
        viewModel.router = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.router = requireActivity().lifecycleScope.get<Router>()
        grid.layoutManager = GridLayoutManager(requireContext(), 2)
        grid.adapter = adapter!!
        viewModel.items.observe(viewLifecycleOwner, Observer { showContent(it) })
        viewModel.checkedItems.observe(viewLifecycleOwner, Observer {
            // The submit button appears only while at least one item is checked.
            submit.isVisible = it.isNotEmpty()
        })
        submit.setOnClickListener { viewModel.onSubmitClicked() }
        back.setOnClickListener { viewModel.onBackClicked() }
    }

    private fun showContent(items: DataResult<List<Item>>) {
        when (items) {
            is DataResult.Success -> {
                progress.isGone = true
                adapter!!.submitList(items.data)
                // Forces every visible row to rebind whatever the diff found, so checkbox states
                // are redrawn from the new list.
                adapter!!.notifyDataSetChanged()
            }

            is DataResult.Error -> {
                progress.isGone = true
                handleGeneralError(items)
            }

            is DataResult.Loading -> {
                progress.isVisible = true
            }
        }
    }

    class GridAdapter(
        private val context: Context,
        private val listener: ItemClickListener
    ) : ListAdapter<Item, GridAdapter.ViewHolder>(GridAdapter.ItemCallback()) {
        /**
         * Read once per adapter and passed to every holder for the rounded image corners.
         */
        private val cornerRadius = context.resources
            .getDimension(R.dimen.diseases_item_radius)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.list_item_diseases, parent, false),
                cornerRadius
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
            holder.setListener(item, listener)
        }

        class ViewHolder(
            view: View,
            private val cornerRadius: Float
        ) : RecyclerView.ViewHolder(view) {
            private val image = view.image
            private val title = view.title
            private val text = view.text
            private val checkbox = view.checkbox

            fun bind(item: Item) {
                with(image) {
                    Glide.with(this)
                        .load(item.disease.imageUrl)
                        .withRoundCorners(cornerRadius)
                        .transition(withCrossFade())
                        .into(this)
                }
                // Locale.ROOT keeps the upper-casing the same whatever the device language.
                title.text = item.disease.name.uppercase(Locale.ROOT)
                text.text = item.disease.shortDescription
                checkbox.isChecked = item.checked
            }

            fun setListener(item: Item, listener: ItemClickListener) {
                // The lambda captures the item bound at this moment, so each rebind replaces it
                // with the current one.
                itemView.setOnClickListener { listener.onItemClicked(item) }
            }
        }

        /**
         * Rows match by disease id, while contents compare with Item's equals, so a changed item
         * with the same id is updated in place rather than removed and re-added.
         */
        class ItemCallback : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item) =
                oldItem.disease.id == newItem.disease.id

            override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
        }

        interface ItemClickListener {
            fun onItemClicked(item: Item)
        }
    }
}
