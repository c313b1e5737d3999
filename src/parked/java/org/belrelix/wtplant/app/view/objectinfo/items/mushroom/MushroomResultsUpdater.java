/*
 * Adapts eight one-argument callbacks of a MushroomInResultsFragment to Kotlin's Function1. The
 * constructor fixes the fragment and an id. invoke casts its untyped argument to the type that the
 * selected static fragment method expects and returns that method's result.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.mushroom;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.objectinfo.model.RelativeObjectUi;
import org.belrelix.wtplant.app.view.util.ImageUi;

public final class MushroomResultsUpdater implements Function1 {
    public final int id;
    public final MushroomInResultsFragment fragment;

    public MushroomResultsUpdater(MushroomInResultsFragment mushroomInResultsFragment, int i) {
        this.id = i;
        this.fragment = mushroomInResultsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument type depends on the id: Boolean for 0, 1 and the default, RelativeObjectUi
        // for 2, Map for 3, ImageUi.ImageComplex for 4, Integer for 5 and String for 6. A wrong
        // type throws ClassCastException, and a null Boolean or Integer throws
        // NullPointerException when unboxed.
        switch (this.id) {
            case 0:
                return MushroomInResultsFragment.habitatClicked$lambda$11(this.fragment, ((Boolean) obj).booleanValue());
            case 1:
                return MushroomInResultsFragment.importantToKnowClicked$lambda$6(this.fragment, ((Boolean) obj).booleanValue());
            case 2:
                return MushroomInResultsFragment.relativeObjectClicked$lambda$19(this.fragment, (RelativeObjectUi) obj);
            case 3:
                return MushroomInResultsFragment.createMushroomProfileAdapter$lambda$13(this.fragment, (Map) obj);
            case 4:
                return MushroomInResultsFragment.headerImageClicked$lambda$31(this.fragment, (ImageUi.ImageComplex) obj);
            case 5:
                return MushroomInResultsFragment.galleryImageClicked$lambda$29(this.fragment, ((Integer) obj).intValue());
            case 6:
                return MushroomInResultsFragment.wikiButtonClicked$lambda$20(this.fragment, (String) obj);
            default:
                return MushroomInResultsFragment.descriptionV2Clicked$lambda$3(this.fragment, ((Boolean) obj).booleanValue());
        }
    }
}
