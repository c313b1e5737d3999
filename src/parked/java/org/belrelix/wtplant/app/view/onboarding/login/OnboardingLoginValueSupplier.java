/*
 * Zero-argument function bound to one login onboarding fragment; each invoke runs the static
 * fragment method its selector picks and returns that method's result, with view-model parameters
 * for 0 and the login success, cancel or skip handler for the rest.
 */
package org.belrelix.wtplant.app.view.onboarding.login;

import kotlin.jvm.functions.Function0;

public final class OnboardingLoginValueSupplier implements Function0 {
    // Chooses which fragment method is called.
    public final int selector;
    public final OnboardingLoginFragment fragment;

    public OnboardingLoginValueSupplier(OnboardingLoginFragment onboardingLoginFragment, int i) {
        this.selector = i;
        this.fragment = onboardingLoginFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 3 and any unlisted value, such as 9, reach the skip handler.
        switch (this.selector) {
            case 0:
                return OnboardingLoginFragment.createViewModelParameters(this.fragment);
            case 1:
                return OnboardingLoginFragment.onLoginSuccess(this.fragment);
            case 2:
                return OnboardingLoginFragment.onLoginCanceled(this.fragment);
            default:
                return OnboardingLoginFragment.onSkipLogin(this.fragment);
        }
    }
}
