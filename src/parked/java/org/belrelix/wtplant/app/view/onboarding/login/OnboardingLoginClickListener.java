/*
 * Routes a click, with its view, to either the close or the skip handler of one login onboarding
 * fragment, picked by the selector set at construction.
 */
package org.belrelix.wtplant.app.view.onboarding.login;

import android.view.View;

public final class OnboardingLoginClickListener implements View.OnClickListener {
    // Chooses which click handler is called.
    public final int selector;
    public final OnboardingLoginFragment fragment;

    public OnboardingLoginClickListener(OnboardingLoginFragment onboardingLoginFragment, int i) {
        this.selector = i;
        this.fragment = onboardingLoginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selector 0 closes; 1 and every other value skip.
        switch (this.selector) {
            case 0:
                OnboardingLoginFragment.onCloseClick(this.fragment, view);
                return;
            default:
                OnboardingLoginFragment.onSkipClick(this.fragment, view);
                return;
        }
    }
}
