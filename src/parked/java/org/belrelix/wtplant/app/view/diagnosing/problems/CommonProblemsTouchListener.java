/*
 * Touch listener shared by several views: the id chosen at construction decides how the untyped
 * receiver is cast and which handler gets the touch. Ids 0 to 2 forward the view and event to a
 * static handler and return its result. Any other id treats the receiver as an ItemPresenter and
 * tracks repeated taps itself, always returning false.
 */
package org.belrelix.wtplant.app.view.diagnosing.problems;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.belrelix.wtplant.app.view.results.diagnosing.adapter.SymptomUserFeedbackViewHolder;
import org.belrelix.wtplant.app.view.widget.subs.FloatingSubscriptionBanner;

import presenter.ItemPresenter;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseSumptomUserFeedbackBinding;

public final class CommonProblemsTouchListener implements View.OnTouchListener {
    public final int id;
    public final Object receiver;

    public CommonProblemsTouchListener(Object obj, int i) {
        this.id = i;
        this.receiver = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ItemPresenter itemPresenter;
        // The receiver type must match the id (fragment, feedback item binding, banner, or
        // ItemPresenter), or the cast throws ClassCastException.
        switch (this.id) {
            case 0:
                return CommonProblemsFragment.onListTouch((CommonProblemsFragment) this.receiver, view, motionEvent);
            case 1:
                return SymptomUserFeedbackViewHolder.onProblemInputTouch((ListItemDiagnoseSumptomUserFeedbackBinding) this.receiver, view, motionEvent);
            case 2:
                return FloatingSubscriptionBanner.onBannerTouch((FloatingSubscriptionBanner) this.receiver, view, motionEvent);
            default:
                itemPresenter = (ItemPresenter) this.receiver;
                // Action value 1 is MotionEvent.ACTION_UP, so only the finger lifting counts as a
                // tap; all other actions are ignored.
                if (motionEvent.getAction() == 1) {
                    // a tap counts as repeated only if it follows the previous one within 300 ms
                    long uptimeMillis = SystemClock.uptimeMillis() - itemPresenter.lastTapTime;
                    // A negative gap is also treated as a fresh tap. Example: last tap at 10000 ms
                    // and this one at 10250 gives 250, so the flag stays true and the tap is
                    // repeated; at 10400 the gap is 400 and the flag is cleared.
                    if (uptimeMillis < 0 || uptimeMillis > 300) {
                        itemPresenter.isRepeatedTap = false;
                    }
                    // handleTap runs before the flag is set to true, so it sees whether this tap
                    // is repeated; afterwards the flag and time are updated for the next tap.
                    itemPresenter.handleTap();
                    itemPresenter.isRepeatedTap = true;
                    itemPresenter.lastTapTime = SystemClock.uptimeMillis();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
