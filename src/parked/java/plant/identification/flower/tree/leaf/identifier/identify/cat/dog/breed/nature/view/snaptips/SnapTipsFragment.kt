/*
 * Shows a scrollable list of photo tips in one of two modes, picked by the IS_IDENTIFICATION
 * argument: identification tips or disease tips. The flag is read once. It tunes the shared
 * element enter transition in onCreate, sets the root's transition name in onViewCreated, and
 * makes SnapTipsAdapter choose its data list. Each row shows a number, a title, and a yes image
 * and a no image, all drawn with one corner radius.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.snaptips

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import h.d.a.c_2

import org.koin.android.ext.android.inject

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.tips.CaptureTips
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.tips.TipsData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.MainActivity
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.withRoundCorners

class SnapTipsFragment : Fragment(R.layout.fragment_snaptips) {

    /**
     * Read lazily on first use, so arguments must be set before then; a missing bundle or a
     * missing key both give true, the identification mode.
     */
    private val isIdentification: Boolean by lazy {
        arguments?.getBoolean(IS_IDENTIFICATION, true) ?: true
    }
    private val analytics by inject<Analytics>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // shared element transition for the tips container
        sharedElementEnterTransition = h.g.a.d.g0.a.h_2().apply {
            i = -1
            // Only this field depends on the mode; the other three are the same for both kinds of
            // tips.
            j = if (isIdentification) 0 else -1
            k = -1
            l = 2
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shared element transitions pair views by transition name, so the root takes the
        // container name in identification mode and the diseases name otherwise.
        requireView().findViewById<ConstraintLayout>(R.id.snaptips_root).transitionName = if (isIdentification)
            AnimationNames.TIPS_CONTAINER_NAME else AnimationNames.DISEASES_I_NAME
        // Closing goes through MainActivity's navigationController; with another host activity or
        // a null controller the click does nothing.
        requireView().findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            (activity as? MainActivity)?.navigationController?.g()
        }
        requireView().findViewById<RecyclerView>(R.id.snaptips_recycler_view).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = SnapTipsAdapter(view.context, isIdentification)
        }
    }

    object AnimationNames {
        const val TIPS_CONTAINER_NAME = "shared_transition_tips_container"
        const val DISEASES_I_NAME = "diseases_transition_name"
    }

    class SnapTipsAdapter(context: Context, isIdentificationTips: Boolean) :
        RecyclerView.e_2<SnapTipsAdapter.SnapTipsViewHolder>() {
        /**
         * The list is fixed when the adapter is built; showing the other mode needs a new adapter.
         */
        private val data = if (isIdentificationTips) CaptureTips.identificationTipsData else CaptureTips.diseasesTipsData
        /**
         * Read once here and handed to every view holder, so all cards share one radius.
         */
        private val cardImagesCornerRadius: Float = context.resources.getDimension(R.dimen.item_snaptips_card_radius)

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: SnapTipsViewHolder, position: Int) {
            holder.bind(data[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnapTipsViewHolder {
            return SnapTipsViewHolder(cardImagesCornerRadius, parent)
        }

        class SnapTipsViewHolder(private val cornerRadius: Float, parent: ViewGroup) : RecyclerView.b0(
            LayoutInflater.from(parent.context)
            .inflate(R.layout.item_snaptip, parent, false)
        ) {
            /**
             * Child views are looked up once per inflated row and reused on every bind.
             */
            private val number = itemView.findViewById<TextView>(R.id.number)
            private val title = itemView.findViewById<TextView>(R.id.snaptip_title)

            private val noImageView = itemView.findViewById<ImageView>(R.id.image_no)
            private val yesImageView = itemView.findViewById<ImageView>(R.id.image_yes)

            fun bind(item: TipsData, position: Int) {
                // Rows count from one: position 0 shows "1" and position 4 shows "5".
                number.text = (position + 1).toString()
                title.text =  itemView.resources.getString(item.titleResId)

                // Both images go through the same load chain with the holder's cornerRadius, so
                // the yes and no pictures keep matching corners.
                c_2.k(yesImageView).load(item.yesDrawableResId)
                    .withRoundCorners(cornerRadius)
                    .into(yesImageView)
                c_2.k(noImageView).load(item.noDrawableResId)
                    .withRoundCorners(cornerRadius)
                    .into(noImageView)
            }
        }
    }

    companion object {
        /**
         * Bundle key for the mode flag; leaving it out selects identification tips.
         */
        const val IS_IDENTIFICATION: String = "is identification tips"
    }
}
