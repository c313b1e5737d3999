/*
 * On ON_DESTROY, removes any pending posts of runnable b from handler a and hands itself to the
 * lifecycle's b; all other events are ignored.
 */
package androidx.viewpager2.adapter;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class d_2 implements LifecycleEventObserver {

    public final Handler a;

    public final c_2 b;

    public d_2(Handler handler,
            c_2 callback) {
        this.a = handler;
        this.b = callback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner,
            Lifecycle.Event event) {
        // Without this step a post of b could still run after the owner is destroyed.
        if (event == Lifecycle.Event.ON_DESTROY) {
            a.removeCallbacks(b);
            lifecycleOwner.getLifecycle().b(this);
        }
    }

}
