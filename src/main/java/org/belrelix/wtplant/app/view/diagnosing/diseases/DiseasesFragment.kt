/*
 * Shows a two-column grid of diseases that the user can check, backed by a view model that gets an
 * origin value and an array of image ids from the fragment's arguments. The adapter is created
 * once in onCreate, attached to the grid in onViewCreated and detached in onDestroyView. Row taps
 * go straight to the view model, which serves as the adapter's click listener. The fragment
 * renders the loading, error and success states it observes, and shows the submit button only
 * while at least one item is checked.
 */
package org.belrelix.wtplant.app.view.diagnosing.diseases

import org.belrelix.wtplant.app.view.util.viewBindingFragment
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.util.withRoundCorners
import org.belrelix.wtplant.app.view.widget.CheckableImageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentDiseasesBinding
import java.util.Locale

class DiseasesFragment : BaseFragment<DiseasesViewModel>(R.layout.fragment_diseases) {

    private lateinit var adapter: GridAdapter

    /**
     * The view model is created lazily with two parameters. A missing origin key falls back to
     * ArgFrom.None and a missing id array falls back to an empty array. The arguments Bundle
     * itself must exist, because requireArguments throws without it.
     */
    override val viewModel: DiseasesViewModel by viewModel {
        val from = requireArguments().getParcelable<Parcelable>(ARG_FROM)
            ?: DiseasesViewModel.ArgFrom.None
        val idsImages = requireArguments().getLongArray(ARG_IDS_IMAGES)
            ?: longArrayOf()
        parametersOf(from, idsImages)
    }

    override val binding by viewBindingFragment<FragmentDiseasesBinding> {
        FragmentDiseasesBinding.bind(requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter lives as long as the fragment, not its view, so it is built here once and
        // reattached to each new view. Passing viewModel here forces its lazy creation.
        adapter = GridAdapter(requireContext(), viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            grid.layoutManager = GridLayoutManager(requireContext(), 2)
            grid.adapter = adapter

            submit.setOnClickListener {
                viewModel.onSubmitClicked()
            }

            back.setOnClickListener {
                viewModel.onBackClicked()
            }

            viewModel.items.observe(viewLifecycleOwner) { dataResult ->
                showContent(dataResult)
            }

            // An empty collection hides submit; a collection with one or more entries shows it.
            viewModel.checkedItems.observe(viewLifecycleOwner) { checkedItems ->
                binding.submit.visibility = if (checkedItems.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the adapter drops the grid's hold on it, so the old view hierarchy can be
        // released while the fragment keeps the adapter.
        binding.grid.adapter = null
        super.onDestroyView()
    }

    private fun showContent(result: DataResult<List<DiseasesViewModel.Item>>) {
        when (result) {
            is DataResult.Success -> {
                binding.progress.visibility = View.GONE
                // submitList compares the new list against the current one using ItemCallback; the
                // next line then rebinds every visible row anyway.
                adapter.submitList(result.data)
                adapter.notifyDataSetChanged()
            }
            is DataResult.Error -> {
                binding.progress.visibility = View.GONE
                // The spinner is hidden before the base class reports the error, so it never stays
                // visible after a failure.
                handleGeneralError(result)
            }
            is DataResult.Loading -> {
                binding.progress.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val ARG_FROM = "arg_from"
        const val ARG_IDS_IMAGES = "arg_ids_images"
    }

    class GridAdapter(
        private val context: Context,
        private val listener: ItemClickListener
    ) : ListAdapter<DiseasesViewModel.Item, GridAdapter.ViewHolder>(ItemCallback()) {

        /**
         * Read once per adapter in pixels and passed to every holder it creates.
         */
        private val cornerRadius = context.resources.getDimension(R.dimen.diseases_item_radius)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
            holder.setListener(item, listener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(
                R.layout.list_item_diseases,
                parent,
                false
            )
            return ViewHolder(view, cornerRadius)
        }

        class ViewHolder(
            view: View,
            private val cornerRadius: Float
        ) : RecyclerView.ViewHolder(view) {

            private val image: ImageView = view.findViewById(R.id.image)
            private val title: TextView = view.findViewById(R.id.title)
            private val text: TextView = view.findViewById(R.id.text)
            private val checkbox: CheckableImageView = view.findViewById(R.id.checkbox)

            fun bind(item: DiseasesViewModel.Item) {
                Glide.with(image)
                    .load(item.disease.imageUrl)
                    .withRoundCorners(cornerRadius)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image)

                // A null name sets a null title. Uppercasing with the ROOT locale keeps the result
                // the same on every device language.
                title.text = item.disease.name?.uppercase(Locale.ROOT)
                text.text = item.disease.shortDescription

                checkbox.isChecked = item.checked
            }

            fun setListener(item: DiseasesViewModel.Item, listener: ItemClickListener) {
                // The listener is replaced on every bind, so a recycled row reports the item it
                // currently shows.
                itemView.setOnClickListener {
                    listener.onItemClicked(item)
                }
            }
        }

        interface ItemClickListener {

            fun onItemClicked(item: DiseasesViewModel.Item)
        }

        class ItemCallback : DiffUtil.ItemCallback<DiseasesViewModel.Item>() {

            override fun areContentsTheSame(
                oldItem: DiseasesViewModel.Item,
                newItem: DiseasesViewModel.Item
            ): Boolean {
                // Uses Item's own equality, so a change in the checked flag alone marks the row as
                // changed and triggers a rebind.
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: DiseasesViewModel.Item,
                newItem: DiseasesViewModel.Item
            ): Boolean {
                // Rows are matched by disease id, so the same disease with a new checked state
                // counts as the same row, updated in place.
                return oldItem.disease.id == newItem.disease.id
            }
        }
    }
}
