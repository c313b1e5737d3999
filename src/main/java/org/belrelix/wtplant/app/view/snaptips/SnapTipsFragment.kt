/*
 * Shows a list of photo-taking tips, using either the identification set or the diseases set
 * depending on a boolean argument. The same flag sets the shared-element transition name on the
 * root view and the start color of the container transform. The adapter picks its tip list once
 * and binds each tip to a numbered card with rounded "yes" and "no" images loaded through Glide.
 * The close button pops the back stack of the hosting MainActivity's navigation controller.
 */
package org.belrelix.wtplant.app.view.snaptips

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.transition.MaterialContainerTransform
import org.belrelix.wtplant.app.data.model.tips.CaptureTips
import org.belrelix.wtplant.app.data.model.tips.TipsData
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.util.withRoundCorners
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSnaptipsBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class SnapTipsFragment : Fragment(R.layout.fragment_snaptips) {

  private val binding: FragmentSnaptipsBinding by viewBinding { fragment: Fragment ->
    FragmentSnaptipsBinding.bind(fragment.requireView())
  }
  /**
   * A missing arguments bundle or a bundle without this key falls back to true.
   */
  private val isIdentification: Boolean by lazy {
    arguments?.getBoolean(IS_IDENTIFICATION, true) ?: true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Container colors are ARGB ints. For identification tips, startContainerColor is 0, which is
    // fully transparent. For diseases tips, the start matches the other container colors.
    sharedElementEnterTransition = MaterialContainerTransform().apply {
      containerColor = -1
      startContainerColor = if (!isIdentification) -1 else 0
      endContainerColor = -1
      scrimColor = 2
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Shared-element transitions pair views by transition name, so this picks which of the two
    // AnimationNames the entering root matches. It also has to agree with the flag used for the
    // container colors in onCreate.
    binding.snaptipsRoot.transitionName =
      if (isIdentification) {
        AnimationNames.TIPS_CONTAINER_NAME
      } else {
        AnimationNames.DISEASES_I_NAME
      }

    // The safe cast means a click does nothing if the host is not MainActivity or its
    // navigationController is null.
    binding.closeBtn.setOnClickListener {
      (activity as? MainActivity)?.navigationController?.popBackStack()
    }

    binding.snaptipsRecyclerView.layoutManager =
      LinearLayoutManager(view.context)

    binding.snaptipsRecyclerView.adapter =
      SnapTipsAdapter(context = view.context, isIdentificationTips = isIdentification)
  }

  class SnapTipsAdapter(context: Context, isIdentificationTips: Boolean) :
    RecyclerView.Adapter<SnapTipsAdapter.SnapTipsViewHolder>() {

    /**
     * The list is chosen once, when the adapter is built, so changing the flag afterwards has no
     * effect on an existing adapter.
     */
    private val data = if (isIdentificationTips) {
      CaptureTips.identificationTipsData
    } else {
      CaptureTips.diseasesTipsData
    }

    /**
     * getDimension returns pixels. The value is read once and handed to every view holder for its
     * image corners.
     */
    private val cardImagesCornerRadius =
      context.resources.getDimension(R.dimen.item_snaptips_card_radius)

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: SnapTipsViewHolder, position: Int) {
      // The position is passed along so the card label can be derived from it.
      holder.bind(data[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnapTipsViewHolder {
      return SnapTipsViewHolder(cardImagesCornerRadius, parent)
    }

    class SnapTipsViewHolder(
      private val cornerRadius: Float,
      parent: ViewGroup
    ) : RecyclerView.ViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.item_snaptip, parent, false)
    ) {

      private val number: TextView = itemView.findViewById(R.id.number)
      private val title: TextView = itemView.findViewById(R.id.snaptip_title)
      private val noImageView = itemView.findViewById<ImageView>(R.id.image_no)
      private val yesImageView = itemView.findViewById<ImageView>(R.id.image_yes)

      fun bind(data: TipsData, index: Int) {
        // The number shown is 1-based, so position 0 shows "1" and position 4 shows "5".
        number.text = (index + 1).toString()
        title.text = itemView.resources.getString(data.titleResId)
        // Glide.with(view) ties each load to that view's lifecycle. Calling into() on a recycled
        // holder replaces the request left over from its previous item.
        Glide.with(yesImageView).load(data.yesDrawableResId)
          .withRoundCorners(cornerRadius)
          .into(yesImageView)
        Glide.with(noImageView).load(data.noDrawableResId)
          .withRoundCorners(cornerRadius)
          .into(noImageView)
      }

    }

  }


  object AnimationNames {
    const val TIPS_CONTAINER_NAME = "shared_transition_tips_container"
    const val DISEASES_I_NAME = "diseases_transition_name"
  }

  companion object {
    /**
     * The argument key read by isIdentification. When the key is absent, the fragment falls back
     * to identification tips.
     */
    const val IS_IDENTIFICATION = "is identification tips"
  }
}
