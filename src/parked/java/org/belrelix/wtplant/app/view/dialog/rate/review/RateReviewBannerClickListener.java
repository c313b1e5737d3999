/*
 * Dispatches clicks on the rate-review banner to the fragment: classId 0 goes to onCloseClick and
 * any other value goes to answerYes. Both handlers are static and take the fragment explicitly,
 * together with the clicked view.
 */
package org.belrelix.wtplant.app.view.dialog.rate.review;

import android.view.View;

public final class RateReviewBannerClickListener implements View.OnClickListener {
    public final int classId;
    public final RateReviewBannerDialogFragment fragment;

    public RateReviewBannerClickListener(RateReviewBannerDialogFragment rateReviewBannerDialogFragment, int classId) {
        this.classId = classId;
        this.fragment = rateReviewBannerDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        RateReviewBannerDialogFragment rateReviewBannerDialogFragment = this.fragment;
        // The default branch catches everything but 0, so a classId such as 2 behaves exactly like
        // the yes answer instead of failing.
        switch (classId) {
            case 0:
                RateReviewBannerDialogFragment.onCloseClick(rateReviewBannerDialogFragment, view);
                return;
            default:
                RateReviewBannerDialogFragment.answerYes(rateReviewBannerDialogFragment, view);
                return;
        }
    }
}
