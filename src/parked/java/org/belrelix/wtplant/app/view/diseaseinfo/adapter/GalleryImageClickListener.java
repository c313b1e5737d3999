/*
 * Handles a click on an image in one of two gallery adapters, passing the holder and the adapter
 * position captured at construction. classId decides both the handler and the concrete view-holder
 * type that the stored holder is cast to.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.belrelix.wtplant.app.view.objectinfo.profile.ProfileGalleryAdapter;

public final class GalleryImageClickListener implements View.OnClickListener {
    public final int classId;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public GalleryImageClickListener(RecyclerView.ViewHolder viewHolder, int position, int classId) {
        this.classId = classId;
        this.holder = viewHolder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The holder must match classId: 0 needs a disease-info gallery holder and anything else
        // needs a profile gallery holder, or the cast throws ClassCastException on click. The
        // position is the one given at creation and is not re-read from the holder.
        switch (this.classId) {
            case 0:
                DiseaseInfoGalleryAdapter.ImageViewHolder.onImageClick((DiseaseInfoGalleryAdapter.ImageViewHolder) this.holder, this.position, view);
                return;
            default:
                ProfileGalleryAdapter.ImageViewHolder.onImageClick((ProfileGalleryAdapter.ImageViewHolder) this.holder, this.position, view);
                return;
        }
    }
}
