/*
 * Click listener shared by four controls of DiagnosingFragment: the id given at construction
 * selects the close, take-photo, gallery or retry handler, each called with the stored fragment
 * and the clicked view.
 */
package org.belrelix.wtplant.app.view.diagnosing;

import android.view.View;

public final class DiagnosingClickListener implements View.OnClickListener {
    public final int id;
    public final DiagnosingFragment fragment;

    public DiagnosingClickListener(DiagnosingFragment diagnosingFragment, int i) {
        this.id = i;
        this.fragment = diagnosingFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 2 map to close, take photo and gallery; every other id runs the retry handler.
        switch (this.id) {
            case 0:
                DiagnosingFragment.onCloseClick(this.fragment, view);
                break;
            case 1:
                DiagnosingFragment.onTakePhotoClick(this.fragment, view);
                break;
            case 2:
                DiagnosingFragment.onGalleryClick(this.fragment, view);
                break;
            default:
                DiagnosingFragment.onRetryClick(this.fragment, view);
                break;
        }
    }
}
