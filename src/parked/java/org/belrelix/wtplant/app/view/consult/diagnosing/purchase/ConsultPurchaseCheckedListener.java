/*
 * One checked-change listener class shared by three different fragments and a Material chip. The
 * selector chosen at construction both picks the handler and decides what type the untyped target
 * must be. onCheckedChanged casts the target to that type and passes on the button and its new
 * checked state. A selector paired with the wrong target therefore fails with a ClassCastException
 * at the first toggle, not at construction.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.purchase;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import org.belrelix.wtplant.app.view.debug.consent.UserDebugConsentSettingsFragment;
import org.belrelix.wtplant.app.view.onboarding.login.OnboardingLoginFragment;

public final class ConsultPurchaseCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Typed as Object because, depending on id, it is one of three fragment types or a Chip.
     */
    public final Object target;
    public final int id;

    public ConsultPurchaseCheckedListener(Object obj, int id) {
        this.id = id;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = this.id;
        Object obj = this.target;
        switch (id) {
            case 0:
                ConsultPurchaseFragment.onViewCreatedCheckedChange((ConsultPurchaseFragment) obj, compoundButton, isChecked);
                return;
            case 1:
                UserDebugConsentSettingsFragment.onViewCreatedCheckedChange((UserDebugConsentSettingsFragment) obj, compoundButton, isChecked);
                return;
            case 2:
                OnboardingLoginFragment.onViewCreatedCheckedChange((OnboardingLoginFragment) obj, compoundButton, isChecked);
                return;
            // Selector 3 and every other value not matched by the cases land here, and they need a
            // Chip target.
            default:
                {
                    // Forwards the change to the listener held by the chip
                    CompoundButton.OnCheckedChangeListener listener = ((Chip) obj).i;
                    // The chip's listener may be unset; in that case the change is dropped without
                    // error.
                    if (listener != null) {
                        listener.onCheckedChanged(compoundButton, isChecked);
                    }
                    return;
                }
        }
    }
}
