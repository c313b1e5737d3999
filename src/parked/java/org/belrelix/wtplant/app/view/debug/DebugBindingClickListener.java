/*
 * Routes clicks on the debug screen to three static DebugFragment handlers, chosen by the id given
 * at construction; each handler receives the view binding as well as the fragment.
 */
package org.belrelix.wtplant.app.view.debug;

import android.view.View;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentDebugBinding;

public final class DebugBindingClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int actionId;
    /**
     * View binding for the debug layout, handed to each handler ahead of the fragment.
     */
    public final FragmentDebugBinding binding;
    public final DebugFragment fragment;

    public DebugBindingClickListener(FragmentDebugBinding fragmentDebugBinding, DebugFragment debugFragment, int actionId) {
        this.actionId = actionId;
        this.binding = fragmentDebugBinding;
        this.fragment = debugFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 and 1 pick their own handlers, and every other id, such as 2 or 9, goes to
        // onBindingButton2Clicked.
        switch (this.actionId) {
            case 0:
                DebugFragment.onBindingButton0Clicked(this.binding, this.fragment, view);
                return;
            case 1:
                DebugFragment.onBindingButton1Clicked(this.binding, this.fragment, view);
                return;
            default:
                DebugFragment.onBindingButton2Clicked(this.binding, this.fragment, view);
                return;
        }
    }
}
