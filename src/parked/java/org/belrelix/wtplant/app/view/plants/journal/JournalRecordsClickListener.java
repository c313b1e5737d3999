/*
 * Sends a click, with its view, to the back or add-record handler of one journal records fragment,
 * picked by the selector fixed at construction.
 */
package org.belrelix.wtplant.app.view.plants.journal;

import android.view.View;

public final class JournalRecordsClickListener implements View.OnClickListener {
    // Chooses which click handler is called.
    public final int selector;
    public final JournalRecordsFragment fragment;

    public JournalRecordsClickListener(JournalRecordsFragment journalRecordsFragment, int i) {
        this.selector = i;
        this.fragment = journalRecordsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 goes back; every other value adds a record.
        switch (this.selector) {
            case 0:
                JournalRecordsFragment.onBackClicked(this.fragment, view);
                return;
            default:
                JournalRecordsFragment.onAddRecordClicked(this.fragment, view);
                return;
        }
    }
}
