/*
 * Fragment callback tied to one fragment a and container b; it hands the view reported through p0
 * to the adapter for that container.
 */
package androidx.viewpager2.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import callbacks.FragmentCallbacks;

public final class b_2 extends FragmentCallbacks {

    public final j_2 c;
    public final Fragment a;
    public final FrameLayout b;

    public b_2(j_2 adapter, Fragment fragment,
            FrameLayout container) {
        this.c = adapter;
        this.a = fragment;
        this.b = container;
    }

    @Override
    public final void p0(FragmentManager fm, Fragment f, View v) {
        // Identity check, so events for any other fragment are ignored; k0 runs before the view is
        // added.
        if (f == a) {
            fm.k0(this);
            c.addViewToContainer(v, b);
        }
    }

}
