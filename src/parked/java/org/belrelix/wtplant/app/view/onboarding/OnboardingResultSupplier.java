/*
 * Zero-argument function that passes a stored target to one of three static methods, cast to the
 * type that method takes, and returns that method's result.
 */
package org.belrelix.wtplant.app.view.onboarding;

import kotlin.jvm.functions.Function0;

public final class OnboardingResultSupplier implements Function0 {
    // Chooses which target and method are used.
    public final int selector;
    public final Object target;

    public OnboardingResultSupplier(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector and target type must match: 0 needs an Onboarding1FragmentViewHolder, 1 an
        // Onboarding3FragmentViewHolder, and any other value an OnboardingFragment; a mismatch
        // throws ClassCastException.
        switch (this.selector) {
            case 0:
                return Onboarding1FragmentViewHolder.clearPageAnimatedChanging((Onboarding1FragmentViewHolder) this.target);
            case 1:
                return Onboarding3FragmentViewHolder.clearPageAnimatedChanging((Onboarding3FragmentViewHolder) this.target);
            default:
                return OnboardingFragment.createLazyValue((OnboardingFragment) this.target);
        }
    }
}
