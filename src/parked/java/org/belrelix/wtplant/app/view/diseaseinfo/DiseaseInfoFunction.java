/*
 * Produces a value from a disease-info fragment when called as a Kotlin Function0, with classId
 * choosing which static helper runs.
 */
package org.belrelix.wtplant.app.view.diseaseinfo;

import kotlin.jvm.functions.Function0;

public final class DiseaseInfoFunction implements Function0 {
    public final int classId;
    public final DiseaseInfoFragment fragment;

    public DiseaseInfoFunction(DiseaseInfoFragment diseaseInfoFragment, int classId) {
        this.classId = classId;
        this.fragment = diseaseInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        DiseaseInfoFragment diseaseInfoFragment = this.fragment;
        // 0 runs onAskExpertsClicked and returns its result. Any other value returns
        // createViewModelParams, so one class serves both a click action and parameter creation.
        switch (classId) {
            case 0:
                return DiseaseInfoFragment.onAskExpertsClicked(diseaseInfoFragment);
            default:
                return DiseaseInfoFragment.createViewModelParams(diseaseInfoFragment);
        }
    }
}
