/*
 * Routes five one-argument callbacks of a PlantInResultsFragment through one Function1 class. It
 * picks the target static method by the id given at construction and casts the argument to match
 * that method.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.plant;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.util.ImageUi;

public final class PlantResultsUpdater implements Function1 {
    public final int id;
    public final PlantInResultsFragment fragment;

    public PlantResultsUpdater(PlantInResultsFragment plantInResultsFragment, int i) {
        this.id = i;
        this.fragment = plantInResultsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Expected argument per id: 0 takes an ImageUi.ImageComplex, 1 a Map, 2 an Integer, 3 a
        // String, and any other id a Boolean. A mismatch throws ClassCastException, and a null
        // Integer or Boolean throws NullPointerException on unboxing.
        switch (this.id) {
            case 0:
                return PlantInResultsFragment.headerImageClicked$lambda$18(this.fragment, (ImageUi.ImageComplex) obj);
            case 1:
                return PlantInResultsFragment.createPlantProfileAdapter$lambda$10(this.fragment, (Map) obj);
            case 2:
                return PlantInResultsFragment.onGalleryImageClicked$lambda$17(this.fragment, ((Integer) obj).intValue());
            case 3:
                return PlantInResultsFragment.wikiBtnClicked$lambda$7(this.fragment, (String) obj);
            default:
                return PlantInResultsFragment.descriptionV2Clicked$lambda$2(this.fragment, ((Boolean) obj).booleanValue());
        }
    }
}
