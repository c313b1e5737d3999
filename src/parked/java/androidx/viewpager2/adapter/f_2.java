/*
 * Adapts one page-change callback to one of three targets, chosen by the int a given at
 * construction and cast from b on every call. Type 0 reacts only to selection and scroll-state
 * changes, type 1 feeds offsets and selections to an indicator, and type 2 fans each event out
 * over an ArrayList of callbacks in list order.
 */
package androidx.viewpager2.adapter;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import indicator.PageIndicator;
import pager.PageChangeCallback;

/**
 * Page change callback that, by type, updates the fragment lifecycle enforcer (0),
 * drives a page indicator (1) or forwards to a list of callbacks (2).
 */
public final class f_2 extends PageChangeCallback {

    /**
     * Type 0, 1 or 2; any other value dispatches like 2 in onPageSelected and
     * onPageScrollStateChanged, but reaches super in onPageScrolled.
     */
    public final int a;
    /**
     * Target whose class must match a, or each call throws ClassCastException.
     */
    public final Object b;

    public f_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Type 0 has no case here, so its scroll offsets go to super.
        switch (a) {
            case 1:
                ((PageIndicator) b).onScrolled(positionOffset, position);
                break;
            case 2:
                try {
                    final ArrayList<PageChangeCallback> target2 = (ArrayList<PageChangeCallback>) this.b;
                    for (PageChangeCallback callback : target2) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                } catch (ConcurrentModificationException e) {
                    // An ArrayList iterator throws ConcurrentModificationException when the list
                    // is structurally changed mid-loop; it is rethrown as IllegalStateException
                    // with the cause kept.
                    throw new IllegalStateException(
                            "Adding and removing callbacks during dispatch to callbacks is not supported",
                            e);
                }
                break;
            default:
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                break;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (a) {
            // Calls h_2.b(false), which returns early when the current item id equals the last one
            // it handled.
            case 0:
                ((h_2) b).b(false);
                break;
            case 1:
                ((PageIndicator) b).onSelected(position);
                break;
            default:
                try {
                    final ArrayList<PageChangeCallback> target2 = (ArrayList<PageChangeCallback>) this.b;
                    for (PageChangeCallback callback : target2) {
                        callback.onPageSelected(position);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException(
                            "Adding and removing callbacks during dispatch to callbacks is not supported",
                            e);
                }
                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (a) {
            case 0:
                ((h_2) b).b(false);
                break;
            case 1:
                // the indicator ignores scroll state changes
                break;
            default:
                try {
                    final ArrayList<PageChangeCallback> target2 = (ArrayList<PageChangeCallback>) this.b;
                    for (PageChangeCallback callback : target2) {
                        callback.onPageScrollStateChanged(state);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException(
                            "Adding and removing callbacks during dispatch to callbacks is not supported",
                            e);
                }
                break;
        }
    }

    public f_2() {
        // Default form: an empty list with room for 3 callbacks, dispatched as type 2.
        this(new ArrayList<PageChangeCallback>(3), 2);
    }

}
