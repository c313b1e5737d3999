/*
 * Shows a list of captured images in which each slot either displays an image with a clear button
 * or stays blank with the button hidden. ListAdapter compares items with ImageUi.DIFF_CALLBACK to
 * decide which rows to rebind. A tap on a clear button sends that row's position to the
 * btnClearClicked callback.
 */
package org.belrelix.wtplant.app.view.capture.consultation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemCaptureBinding

/**
 * The callback receives the position the row had when it was last bound.
 */
class CaptureConsultAdapter(
    private val btnClearClicked: (index: Int) -> Unit
) : ListAdapter<ImageUi, RecyclerView.ViewHolder>(ImageUi.DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ItemViewHolder is ever created, so other holder types are never bound.
        when (holder) {
            is ItemViewHolder -> holder.onBind(getItem(position), position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(
            ListItemCaptureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    inner class ItemViewHolder(private val binding: ListItemCaptureBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(item: ImageUi, position: Int) {
            when (item) {
                is ImageUi.NoImage -> {
                    // Recycled holders may still hold a previous image and listener, so both are
                    // reset here, not just hidden.
                    binding.image.setImageDrawable(null)
                    binding.btnClear.setOnClickListener(null)
                    binding.btnClear.isVisible = false
                }

                else -> {
                    binding.image.load(item)
                    // The lambda keeps the position from this bind call, not the holder's live
                    // adapter position, so it is refreshed only when the row is rebound.
                    binding.btnClear.setOnClickListener { btnClearClicked(position) }
                    binding.btnClear.isVisible = true
                }
            }
        }
    }
}
