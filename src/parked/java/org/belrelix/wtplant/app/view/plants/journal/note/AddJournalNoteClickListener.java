/*
 * Routes a click in the add-journal-note screen to the fragment's close or save handler, chosen by
 * the integer given at construction, and passes the fragment and view through unchanged.
 */
package org.belrelix.wtplant.app.view.plants.journal.note;

import android.view.View;

public final class AddJournalNoteClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int caseId;
    public final AddJournalNoteFragment fragment;

    public AddJournalNoteClickListener(AddJournalNoteFragment addJournalNoteFragment, int i) {
        this.caseId = i;
        this.fragment = addJournalNoteFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        AddJournalNoteFragment addJournalNoteFragment = this.fragment;
        switch (i) {
            case 0:
                AddJournalNoteFragment.onCloseClicked(addJournalNoteFragment, view);
                return;
            // Every id except 0 saves, so a wrong id performs a save, not a close.
            default:
                AddJournalNoteFragment.onSaveClicked(addJournalNoteFragment, view);
                return;
        }
    }
}
