/*
 * Applies the adapter's fragment lifecycle caps in b, which f_2 type 0 calls with false on page
 * selection and scroll-state changes. It acts only when transactions aren't delayed and the pager
 * d is idle, and records the current item's id in e so repeat calls for the same page stop early
 * unless performOnResume is true.
 */
package androidx.viewpager2.adapter;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.j1_2;
import androidx.viewpager2.widget.ViewPager2;

import app.di.modules.KoinHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Caps the lifecycle of the pager's fragments: the fragment of the current item is
 * RESUMED and shows its menu, every other added fragment is capped at STARTED.
 */
public final class h_2 {

    public final j_2 f;

    /**
     * Id of the last current item handled; -1L at start, so the first call goes on unless
     * getItemId returns -1.
     */
    public long e;
    public g_2 c;
    public f_2 a;
    public ViewPager2 d;
    public j1_2 b;

    public h_2(j_2 adapter) {
        this.f = adapter;
        this.e = -1L;
    }

    /**
     * Throws IllegalStateException naming the parent, null included, when the RecyclerView's
     * direct parent isn't a ViewPager2.
     */
    public static ViewPager2 a(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        throw new IllegalStateException(
                "Expected ViewPager2 instance. Got: " + parent);
    }

    public final void b(boolean performOnResume) {
        if (f.shouldDelayFragmentTransactions()) {
            return;
        }

        // only while the pager is idle
        if (d.getScrollState() != 0) {
            return;
        }

        if (f.mFragments.d() || f.getItemCount() == 0) {
            // nothing to do
            return;
        }

        int currentItem = d.getCurrentItem();
        // Guards against a current item past the end, e.g. item 5 after the count shrank to 3.
        if (currentItem >= f.getItemCount()) {
            return;
        }

        long currentId = f.getItemId(currentItem);
        if (currentId == e) {
            if (!performOnResume) {
                return; // do nothing
            }
        }
        // Bails when no added fragment exists for the id; e stays unchanged, so the next call
        // tries again.
        Fragment toResume = (Fragment) f.mFragments.b(currentId);
        if (toResume == null || !toResume.isAdded()) {
            // regardless of performOnResume
            // we can't do any fragment transactions on the fragment, so just bail
            return;
        }

        // Set before the transaction, so a later b(false) for the same page returns at the id
        // check.
        e = currentId;
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(f.mFragmentManager);
        Fragment toResume2 = null;
        final ArrayList<List> observers = new ArrayList<>();
        for (int ix = 0; ix < f.mFragments.h(); ix++) {
            long entryItemId = f.mFragments.e(ix);
            Fragment fragment = (Fragment) f.mFragments.i(ix);
            if (!fragment.isAdded()) {
                continue;
            }

            // Each added fragment except the current one goes to transaction.k with STARTED; the
            // current one is held and given RESUMED after the loop, so it is queued last.
            if (entryItemId != e) {
                transaction.k(fragment, Lifecycle.State.STARTED);
                ArrayList dispatched = new ArrayList<>();
                Iterator iterator = f.mFragmentEventDispatcher.a.iterator();
                // Throws on any element, so every list added to observers is empty.
                if (iterator.hasNext()) {
                    throw KoinHelpers.unexpectedElement(iterator);
                }
                observers.add(dispatched);
            } else {
                toResume2 = fragment;
            }

            fragment.setMenuVisibility(entryItemId == e);
        }
        if (toResume2 != null) {
            transaction.k(toResume2, Lifecycle.State.RESUMED);
            ArrayList dispatched = new ArrayList<>();
            Iterator iterator = f.mFragmentEventDispatcher.a.iterator();
            if (iterator.hasNext()) {
                throw KoinHelpers.unexpectedElement(iterator);
            }
            observers.add(dispatched);
        }
        if (!transaction.a.isEmpty()) {
            transaction.h();

            Collections.reverse(observers);
            for (List callbacks : observers) {
                e_2.a(callbacks);
            }
        }
    }

}
