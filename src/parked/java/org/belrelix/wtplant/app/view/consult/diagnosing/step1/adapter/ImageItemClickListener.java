/*
 * Click listener for the rows of the diagnosing images adapter; it holds the adapter, the row's
 * item and a selector. onClick casts the item to the subtype its selector expects: Image for 0 and
 * 1, Empty otherwise. It then calls the matching static holder handler with the adapter, the item
 * and the clicked view. The selector and the item must agree at construction, because a mismatch
 * only fails with a ClassCastException when the view is clicked.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step1.adapter;

import android.view.View;

import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.DiagnosingDataUi;

public final class ImageItemClickListener implements View.OnClickListener {
    public final ConsultDiagnosingImagesAdapter adapter;
    public final int id;
    /**
     * The row's item, typed as ImageItemUi; its actual subtype must match the selector.
     */
    public final DiagnosingDataUi.ImageItemUi item;

    public ImageItemClickListener(ConsultDiagnosingImagesAdapter consultDiagnosingImagesAdapter, DiagnosingDataUi.ImageItemUi imageItemUi, int id) {
        this.id = id;
        this.adapter = consultDiagnosingImagesAdapter;
        this.item = imageItemUi;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            // Selector 0 sends the Image to the image holder's close handler.
            case 0:
                DiagnosingDataUi.ImageItemUi.Image image = (DiagnosingDataUi.ImageItemUi.Image) this.item;
                ConsultDiagnosingImagesAdapter consultDiagnosingImagesAdapter = this.adapter;
                ConsultDiagnosingImagesAdapter.ImageViewHolder.handleCloseClick(consultDiagnosingImagesAdapter, image, view);
                return;
            // Selector 1 sends the same kind of item to the image holder's image-click handler.
            case 1:
                DiagnosingDataUi.ImageItemUi.Image image2 = (DiagnosingDataUi.ImageItemUi.Image) this.item;
                ConsultDiagnosingImagesAdapter.ImageViewHolder.handleImageClick(this.adapter, image2, view);
                return;
            // Any selector other than 0 or 1 treats the item as an Empty entry and calls the empty
            // holder's add handler.
            default:
                DiagnosingDataUi.ImageItemUi.Empty empty = (DiagnosingDataUi.ImageItemUi.Empty) this.item;
                ConsultDiagnosingImagesAdapter consultDiagnosingImagesAdapter2 = this.adapter;
                ConsultDiagnosingImagesAdapter.EmptyViewHolder.handleAddClick(consultDiagnosingImagesAdapter2, empty, view);
                return;
        }
    }
}
