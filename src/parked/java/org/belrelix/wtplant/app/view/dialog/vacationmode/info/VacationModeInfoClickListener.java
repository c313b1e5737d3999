/*
 * Routes clicks in the vacation-mode info dialog to one of two static handlers on the dialog
 * fragment, chosen by classId at construction. Unlike the sheet listeners, case 0 here is the PDF
 * button rather than a close action.
 */
package org.belrelix.wtplant.app.view.dialog.vacationmode.info;

import android.view.View;

public final class VacationModeInfoClickListener implements View.OnClickListener {
    public final int classId;
    public final VacationModeInfoDialogFragment fragment;

    public VacationModeInfoClickListener(VacationModeInfoDialogFragment vacationModeInfoDialogFragment, int classId) {
        this.classId = classId;
        this.fragment = vacationModeInfoDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        VacationModeInfoDialogFragment vacationModeInfoDialogFragment = this.fragment;
        // classId 0 goes to onGetPdfBtnClick. Every other value is treated as the OK button.
        switch (classId) {
            case 0:
                VacationModeInfoDialogFragment.onGetPdfBtnClick(vacationModeInfoDialogFragment, view);
                return;
            default:
                VacationModeInfoDialogFragment.onOkBtnClick(vacationModeInfoDialogFragment, view);
                return;
        }
    }
}
