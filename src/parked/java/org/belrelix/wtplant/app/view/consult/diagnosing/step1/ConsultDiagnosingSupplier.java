/*
 * A factory for the diagnosing fragment that runs only when called: invoke calls either the
 * fragment's view-model delegate factory or its garden page delegate factory, chosen by the stored
 * selector.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step1;

import kotlin.jvm.functions.Function0;

public final class ConsultDiagnosingSupplier implements Function0 {
    public final ConsultDiagnosingFragment fragment;
    public final int id;

    public ConsultDiagnosingSupplier(ConsultDiagnosingFragment consultDiagnosingFragment, int id) {
        this.id = id;
        this.fragment = consultDiagnosingFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        ConsultDiagnosingFragment consultDiagnosingFragment = this.fragment;
        // Only 0 selects the view-model delegate; 1 or any other value selects the garden page
        // delegate. Nothing is cached here.
        switch (id) {
            case 0:
                return ConsultDiagnosingFragment.createViewModelDelegate(consultDiagnosingFragment);
            default:
                return ConsultDiagnosingFragment.createGardenPageDelegate(consultDiagnosingFragment);
        }
    }
}
