/*
 * Lifecycle observer that waits until the adapter stops delaying fragment transactions, then hands
 * itself to the lifecycle's b and places holder a's fragment.
 */
package androidx.viewpager2.adapter;

import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class a_2 implements LifecycleEventObserver {

    public final j_2 b;
    public final k a;

    public a_2(j_2 adapter, k holder) {
        this.b = adapter;
        this.a = holder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner,
            Lifecycle.Event event) {
        // While delayed it returns before touching the lifecycle, so later events try again.
        if (b.shouldDelayFragmentTransactions()) {
            return;
        }
        //remove self
        lifecycleOwner.getLifecycle().b(this);

        if (((FrameLayout) a.itemView).isAttachedToWindow()) {
            b.placeFragmentInViewHolder(a);
        }
    }

}
