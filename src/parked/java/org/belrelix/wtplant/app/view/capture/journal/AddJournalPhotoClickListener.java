/*
 * Dispatches clicks for the journal photo fragment. Each instance holds the fragment and a
 * selector, and onClick forwards the fragment and the clicked view to one of three static
 * handlers.
 */
package org.belrelix.wtplant.app.view.capture.journal;

import android.view.View;

public final class AddJournalPhotoClickListener implements View.OnClickListener {
    public final AddJournalPhotoFragment fragment;
    public final int id;

    public AddJournalPhotoClickListener(AddJournalPhotoFragment addJournalPhotoFragment, int id) {
        this.id = id;
        this.fragment = addJournalPhotoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        AddJournalPhotoFragment addJournalPhotoFragment = this.fragment;
        // Note the order: 1 calls the third-click handler, while the default branch, reached by 2
        // or any other value, calls the second-click handler.
        switch (id) {
            case 0:
                AddJournalPhotoFragment.onViewCreatedFirstClick(addJournalPhotoFragment, view);
                return;
            case 1:
                AddJournalPhotoFragment.onViewCreatedThirdClick(addJournalPhotoFragment, view);
                return;
            default:
                AddJournalPhotoFragment.onViewCreatedSecondClick(addJournalPhotoFragment, view);
                return;
        }
    }
}
