/*
 * Supplies PopularPlantFragment's default parameters on each invoke and holds no state or
 * fragment.
 */
package org.belrelix.wtplant.app.view.explore.popularplant;

import kotlin.jvm.functions.Function0;

public final class PopularPlantStaticSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PopularPlantFragment.provideDefaultParams();
    }
}
