/*
 * Adapts twelve one-argument callbacks of a StoneInResultsFragment to Kotlin's Function1. Each
 * instance stores the fragment and an id. invoke selects the static fragment method by that id,
 * casts or unboxes its argument to the type that method takes, and returns the method's result
 * unchanged.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.stone;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.objectinfo.model.StoneOccurrenceUi;
import org.belrelix.wtplant.app.view.objectinfo.model.StoneSimilarObjectUi;
import org.belrelix.wtplant.app.view.util.ImageUi;

public final class StoneResultsUpdater implements Function1 {
    public final int id;
    /**
     * The fragment stays referenced for as long as this callback object is reachable.
     */
    public final StoneInResultsFragment fragment;

    public StoneResultsUpdater(StoneInResultsFragment stoneInResultsFragment, int i) {
        this.id = i;
        this.fragment = stoneInResultsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Argument per id: 0 takes an ImageUi.ImageComplex; 1, 2, 8, 9 and 10 a Boolean; 3 a
        // StoneSimilarObjectUi; 4 a Map; 5 an Integer; 6 and 7 a String; any other id a
        // StoneOccurrenceUi.PlaceUi. The Boolean and Integer cases unbox, so null there throws
        // NullPointerException, and a wrong type throws ClassCastException.
        switch (this.id) {
            case 0:
                return StoneInResultsFragment.headerImageClicked$lambda$10(this.fragment, (ImageUi.ImageComplex) obj);
            case 1:
                return StoneInResultsFragment.habitatClicked$lambda$12(this.fragment, ((Boolean) obj).booleanValue());
            case 2:
                return StoneInResultsFragment.gemologyClicked$lambda$22(this.fragment, ((Boolean) obj).booleanValue());
            case 3:
                return StoneInResultsFragment.similarStoneClicked$lambda$24(this.fragment, (StoneSimilarObjectUi) obj);
            case 4:
                return StoneInResultsFragment.createStoneProfileAdapter$lambda$15(this.fragment, (Map) obj);
            case 5:
                return StoneInResultsFragment.reservesClicked$lambda$19(this.fragment, ((Integer) obj).intValue());
            case 6:
                return StoneInResultsFragment.wikiButtonClicked$lambda$8(this.fragment, (String) obj);
            case 7:
                return StoneInResultsFragment.linkClicked$lambda$21(this.fragment, (String) obj);
            case 8:
                return StoneInResultsFragment.importantToKnowClicked$lambda$20(this.fragment, ((Boolean) obj).booleanValue());
            case 9:
                return StoneInResultsFragment.descriptionV2Clicked$lambda$17(this.fragment, ((Boolean) obj).booleanValue());
            case 10:
                return StoneInResultsFragment.occurrenceClicked$lambda$23(this.fragment, ((Boolean) obj).booleanValue());
            // Ids 11 and above, and negative ids, all reach this branch.
            default:
                return StoneInResultsFragment.placeClicked$lambda$9(this.fragment, (StoneOccurrenceUi.PlaceUi) obj);
        }
    }
}
