/*
 * Forwards a click on a journal record row to one of three static handlers on
 * JournalRecordItemViewHolder, passing the captured holder and the clicked view. One class serves
 * all three buttons, and the integer fixed at construction tells them apart.
 */
package org.belrelix.wtplant.app.view.plants.journal.adapter;

import android.view.View;

public final class JournalRecordClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int caseId;
    public final JournalRecordItemViewHolder holder;

    public JournalRecordClickListener(JournalRecordItemViewHolder journalRecordItemViewHolder, int i) {
        this.caseId = i;
        this.holder = journalRecordItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        JournalRecordItemViewHolder journalRecordItemViewHolder = this.holder;
        switch (i) {
            case 0:
                JournalRecordItemViewHolder.onDeleteClick(journalRecordItemViewHolder, view);
                return;
            case 1:
                JournalRecordItemViewHolder.onPhotoClick(journalRecordItemViewHolder, view);
                return;
            // Any caseId other than 0 or 1, such as 2 or -1, lands here, so an unexpected id runs
            // the note-text toggle rather than being ignored.
            default:
                JournalRecordItemViewHolder.onNoteTextToggleClick(journalRecordItemViewHolder, view);
                return;
        }
    }
}
