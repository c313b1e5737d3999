/*
 * Turns clicks in the vacation-mode onboarding sheet into calls on the fragment's static close or
 * action handler. The classId given to the constructor selects the handler once. onClick only
 * reads the two final fields, so the listener holds no mutable state and the same instance serves
 * repeated clicks.
 */
package org.belrelix.wtplant.app.view.dialog.vacationmode;

import android.view.View;

public final class VacationModeOnboardingClickListener implements View.OnClickListener {
    public final int classId;
    public final VacationModeOnboardingBottomSheetDialogFragment fragment;

    public VacationModeOnboardingClickListener(VacationModeOnboardingBottomSheetDialogFragment vacationModeOnboardingBottomSheetDialogFragment, int classId) {
        this.classId = classId;
        this.fragment = vacationModeOnboardingBottomSheetDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        VacationModeOnboardingBottomSheetDialogFragment vacationModeOnboardingBottomSheetDialogFragment = this.fragment;
        // 0 calls the close handler. Any other classId, for instance 1, calls the action handler
        // with the same fragment and view.
        switch (classId) {
            case 0:
                VacationModeOnboardingBottomSheetDialogFragment.onCloseButtonClick(vacationModeOnboardingBottomSheetDialogFragment, view);
                return;
            default:
                VacationModeOnboardingBottomSheetDialogFragment.onActionButtonClick(vacationModeOnboardingBottomSheetDialogFragment, view);
                return;
        }
    }
}
