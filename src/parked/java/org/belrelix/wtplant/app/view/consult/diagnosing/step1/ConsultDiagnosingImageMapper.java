/*
 * A one-argument Kotlin function that the diagnosing fragment uses for image list items. It casts
 * its argument to ImageItemUi and hands it, together with the fragment, to one of three list-item
 * actions picked by the stored selector. It returns that action's result.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step1;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.DiagnosingDataUi;

public final class ConsultDiagnosingImageMapper implements Function1 {
    public final ConsultDiagnosingFragment fragment;
    public final int id;

    public ConsultDiagnosingImageMapper(ConsultDiagnosingFragment consultDiagnosingFragment, int id) {
        this.id = id;
        this.fragment = consultDiagnosingFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int id = this.id;
        ConsultDiagnosingFragment consultDiagnosingFragment = this.fragment;
        // The cast happens before the switch, so an argument that is not an ImageItemUi throws for
        // every selector; null passes the cast.
        DiagnosingDataUi.ImageItemUi imageItemUi = (DiagnosingDataUi.ImageItemUi) obj;
        // The order runs against the names: 0 runs the third action, 1 the second, and the default
        // the first.
        switch (id) {
            case 0:
                return ConsultDiagnosingFragment.onListItemThirdAction(consultDiagnosingFragment, imageItemUi);
            case 1:
                return ConsultDiagnosingFragment.onListItemSecondAction(consultDiagnosingFragment, imageItemUi);
            default:
                return ConsultDiagnosingFragment.onListItemFirstAction(consultDiagnosingFragment, imageItemUi);
        }
    }
}
