/*
 * Runnable that, depending on the third constructor argument, either passes a floating action
 * button and two ints to the fragment's layout update or copies the two ints into fields of an m_2
 * object.
 */
package org.belrelix.wtplant.app.view.plants;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import s0.m_2;

public final class MyPlantsLayoutRunnable implements Runnable {
    // Chooses which action is run.
    public final int selector;
    public final Object target;
    public final int firstValue;
    public final int secondValue;

    public MyPlantsLayoutRunnable(int i, int i2, int i3, Object obj) {
        this.selector = i3;
        this.target = obj;
        this.firstValue = i;
        this.secondValue = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selector 0 needs an ExtendedFloatingActionButton target and any other value an m_2; a
        // wrong target makes the cast throw.
        switch (this.selector) {
            case 0:
                MyPlantsFragment.updateFabLayout((ExtendedFloatingActionButton) this.target, this.firstValue, this.secondValue);
                return;
            default:
                m_2 state = (m_2) this.target;
                // Applies both values and refreshes only if at least one of them changed.
                boolean changed = true;
                // Example: with i at 4 and h at 2, values 4 and 2 leave changed false and skip
                // e(), while values 4 and 3 set h and call e() once.
                if (state.i != this.firstValue) {
                    state.i = this.firstValue;
                } else {
                    changed = false;
                }
                if (state.h != this.secondValue) {
                    state.h = this.secondValue;
                    changed = true;
                }
                if (changed) {
                    state.e();
                    return;
                }
                return;
        }
    }
}
