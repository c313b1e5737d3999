/*
 * Routes a click to the login fragment's expand-options or collapse-options handler, handing it
 * the stored constraint layout Group and the clicked view; two instances built with the same group
 * and selectors 0 and 1 cover both directions.
 */
package org.belrelix.wtplant.app.view.onboarding.login;

import android.view.View;

import androidx.constraintlayout.widget.Group;

public final class OnboardingLoginGroupClickListener implements View.OnClickListener {
    // Chooses which click handler is called.
    public final int selector;
    public final OnboardingLoginFragment fragment;
    public final Group group;

    public OnboardingLoginGroupClickListener(OnboardingLoginFragment onboardingLoginFragment, Group group, int i) {
        this.selector = i;
        this.fragment = onboardingLoginFragment;
        this.group = group;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 expands; any other selector collapses.
        switch (this.selector) {
            case 0:
                OnboardingLoginFragment.onExpandOptionsClick(this.fragment, this.group, view);
                return;
            default:
                OnboardingLoginFragment.onCollapseOptionsClick(this.fragment, this.group, view);
                return;
        }
    }
}
