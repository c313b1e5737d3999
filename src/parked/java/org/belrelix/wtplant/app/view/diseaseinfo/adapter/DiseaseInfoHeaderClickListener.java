/*
 * Handles clicks on a disease-info header row by passing the view holder, the header model and the
 * clicked view to one of two static holder methods. The header is captured at construction, so a
 * click always reports the header this listener was built with, even if the holder is later bound
 * to other data.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.adapter;

import android.view.View;

import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUi;

public final class DiseaseInfoHeaderClickListener implements View.OnClickListener {
    public final int classId;
    public final DiseaseInfoHeaderV1ViewHolder holder;
    public final DiseaseInfoUi.HeaderV1 header;

    public DiseaseInfoHeaderClickListener(DiseaseInfoHeaderV1ViewHolder diseaseInfoHeaderV1ViewHolder, DiseaseInfoUi.HeaderV1 headerV1, int classId) {
        this.classId = classId;
        this.holder = diseaseInfoHeaderV1ViewHolder;
        this.header = headerV1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 is the image click. Any other classId is the action click.
        switch (this.classId) {
            case 0:
                DiseaseInfoHeaderV1ViewHolder.onHeaderImageClick(this.holder, this.header, view);
                return;
            default:
                DiseaseInfoHeaderV1ViewHolder.onHeaderActionClick(this.holder, this.header, view);
                return;
        }
    }
}
