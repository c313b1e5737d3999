/*
 * Zero-argument factory for CommonProblemsFragment whose id picks between building the adapter and
 * building the view model parameters, returning that handler's result as is.
 */
package org.belrelix.wtplant.app.view.diagnosing.problems;

import kotlin.jvm.functions.Function0;

public final class CommonProblemsAction implements Function0 {
    public final int id;
    public final CommonProblemsFragment fragment;

    public CommonProblemsAction(CommonProblemsFragment commonProblemsFragment, int i) {
        this.id = i;
        this.fragment = commonProblemsFragment;
    }

    @Override
    public final Object invoke() {
        // The order is the reverse of DiagnosingFragmentAction: here id 0 builds the adapter and
        // any other id builds the view model parameters.
        switch (this.id) {
            case 0:
                return CommonProblemsFragment.createAdapter(this.fragment);
            default:
                return CommonProblemsFragment.createViewModelParameters(this.fragment);
        }
    }
}
