/*
 * Shows a vertical list of diseases that arrive through the fragment arguments and hands row taps
 * to the view model. The adapter is built and filled in onCreate, before any view exists, so the
 * same filled adapter is reused when the view is recreated. onViewCreated then attaches it to the
 * grid and gives the view model the activity's router, and onDestroyView detaches both. Each row
 * loads its picture with rounded corners and a cross-fade. A tap reports that row's disease to the
 * view model, which serves as the adapter's click listener.
 */
package org.belrelix.wtplant.app.view.diagnosing.diseases.selected

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.belrelix.wtplant.app.data.model.Disease
import org.belrelix.wtplant.app.data.model.Diseases
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.util.withRoundCorners
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentDiseaseListBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseListBinding

class DiseaseListFragment : BaseFragment<DiseaseListViewModel>(R.layout.fragment_disease_list) {

    override val viewModel: DiseaseListViewModel by viewModel()
    override val binding: FragmentDiseaseListBinding by viewBinding(FragmentDiseaseListBinding::bind)
    /**
     * Set in onCreate; touching it earlier throws because it is lateinit.
     */
    lateinit var adapter: Adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = Adapter(requireContext(), viewModel)
        // The arguments must hold a Diseases parcelable under ARG_DISEASES; if the key is missing
        // or holds another type, the cast throws and creation fails.
        val diseases = requireArguments().getParcelable<Parcelable>(ARG_DISEASES) as Diseases
        adapter.submitList(diseases.items)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached first to keep it from staying
        // registered with the destroyed RecyclerView.
        binding.grid.adapter = null
        super.onDestroyView()
        // Once this is cleared, any late clicks do nothing, because every navigation call in the
        // view model goes through a null-safe router.
        viewModel.router = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must be a MainActivity, or this cast throws; its router carries all
        // navigation from the view model.
        viewModel.router = (requireActivity() as MainActivity).mainRouter
        binding.grid.layoutManager = LinearLayoutManager(requireContext())
        binding.grid.adapter = adapter
        binding.back.setOnClickListener { viewModel.onBackClicked() }
        binding.cancel.setOnClickListener { viewModel.onCancelClicked() }
    }

    class Adapter(context: Context, private val listener: ItemClickListener) : ListAdapter<Disease, Adapter.ViewHolder>(ItemCallback()) {

        /**
         * Read once for the adapter and handed to every view holder, so binding a row never looks
         * the dimension up again.
         */
        private val cornerRadius = context.resources.getDimension(R.dimen.diseases_list_item_radius)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
            // The listener is set again on every bind, because a recycled holder would otherwise
            // report the disease it showed before.
            holder.setListener(item, listener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ListItemDiseaseListBinding.inflate(LayoutInflater.from(parent.context), parent, false), cornerRadius)

        class ViewHolder(private val binding: ListItemDiseaseListBinding, private val cornerRadius: Float) : RecyclerView.ViewHolder(binding.root) {

            fun bind(disease: Disease) {
                with(binding) {
                    Glide.with(image).load(disease.imageUrl).withRoundCorners(cornerRadius)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(image)
                    title.text = disease.name
                    title.setAllCaps(true)
                    text.text = disease.shortDescription
                }
            }

            fun setListener(disease: Disease, listener: ItemClickListener) {
                itemView.setOnClickListener { listener.onItemClicked(disease) }
            }
        }

        interface ItemClickListener {
            fun onItemClicked(disease: Disease)
        }

        class ItemCallback : DiffUtil.ItemCallback<Disease>() {

            /**
             * Rows count as the same item when their ids match, and a matched row is rebound only
             * when equals reports that its contents changed.
             */
            override fun areItemsTheSame(oldItem: Disease, newItem: Disease) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Disease, newItem: Disease) = oldItem == newItem
        }
    }

    companion object {
        /**
         * Key under which onCreate expects the Diseases parcelable.
         */
        const val ARG_DISEASES = "arg_diseases"
    }
}
