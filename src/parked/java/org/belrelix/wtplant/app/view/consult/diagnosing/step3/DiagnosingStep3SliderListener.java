/*
 * Forwards slider value changes on the step-three screen to one of two static fragment handlers,
 * chosen by the id given at construction; the class implements no interface, so it is called
 * through onValueChange by name.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step3;

import com.google.android.material.slider.Slider;

import com.google.android.material.slider.BaseSlider;

public final class DiagnosingStep3SliderListener {
    // Selects which fragment handler this listener dispatches to.
    public final int actionId;
    public final ConsultDiagnosingStep3Fragment fragment;

    public DiagnosingStep3SliderListener(ConsultDiagnosingStep3Fragment consultDiagnosingStep3Fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = consultDiagnosingStep3Fragment;
    }

    /**
     * The new value f and the fromUser flag pass through untouched, but baseSlider is cast to
     * Slider, so any other BaseSlider subclass throws ClassCastException.
     */
    public final void onValueChange(BaseSlider baseSlider, float f, boolean fromUser) {
        int actionId = this.actionId;
        ConsultDiagnosingStep3Fragment consultDiagnosingStep3Fragment = this.fragment;
        // Id 0 goes to onSlider0Changed and every other id goes to onSlider1Changed.
        switch (actionId) {
            case 0:
                ConsultDiagnosingStep3Fragment.onSlider0Changed(consultDiagnosingStep3Fragment, (Slider) baseSlider, f, fromUser);
                return;
            default:
                ConsultDiagnosingStep3Fragment.onSlider1Changed(consultDiagnosingStep3Fragment, (Slider) baseSlider, f, fromUser);
                return;
        }
    }
}
