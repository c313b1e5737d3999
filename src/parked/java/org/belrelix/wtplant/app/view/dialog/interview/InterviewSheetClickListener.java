/*
 * Forwards clicks on the interview sheet's buttons to the fragment's static close or action
 * handler, picked by classId when the listener is built. Both fields are final, so a listener's
 * target never changes after construction.
 */
package org.belrelix.wtplant.app.view.dialog.interview;

import android.view.View;

public final class InterviewSheetClickListener implements View.OnClickListener {
    public final int classId;
    public final InterviewBottomSheetDialogFragment fragment;

    public InterviewSheetClickListener(InterviewBottomSheetDialogFragment interviewBottomSheetDialogFragment, int classId) {
        this.classId = classId;
        this.fragment = interviewBottomSheetDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        InterviewBottomSheetDialogFragment interviewBottomSheetDialogFragment = this.fragment;
        // Only 0 maps to close. 1 or any other number maps to the action handler, and the clicked
        // view is passed through unchanged.
        switch (classId) {
            case 0:
                InterviewBottomSheetDialogFragment.onCloseButtonClick(interviewBottomSheetDialogFragment, view);
                return;
            default:
                InterviewBottomSheetDialogFragment.onActionButtonClick(interviewBottomSheetDialogFragment, view);
                return;
        }
    }
}
