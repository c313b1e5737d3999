/*
 * Turns one-argument callbacks into calls on static InsectInResultsFragment methods. The index
 * picks both the method and the matching cast of the single Object argument, and the method's
 * result is returned to the caller.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.insect;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.util.ImageUi;

public final class InsectInResultsConsumer implements Function1 {
    public final InsectInResultsFragment fragment;
    public final int index;

    public InsectInResultsConsumer(InsectInResultsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        Object obj2 = null;
        InsectInResultsFragment arg0 = this.fragment;
        // Indices 0 to 3 cast the argument to ImageComplex, String, Map and ImageUi respectively.
        // Indices 4, 5, 6 and any other value unbox a Boolean for the habitat, description,
        // control and prevention handlers. A null there throws NullPointerException, and a wrong
        // type throws ClassCastException.
        switch (i) {
            case 0:
                obj2 = InsectInResultsFragment.onHeaderImageClicked2(arg0, (ImageUi.ImageComplex) obj);
                break;
            case 1:
                obj2 = InsectInResultsFragment.onWikiButtonClicked(arg0, (String) obj);
                break;
            case 2:
                obj2 = InsectInResultsFragment.createResistantPlantsAdapter(arg0, (Map) obj);
                break;
            case 3:
                obj2 = InsectInResultsFragment.onInsectDistributionImageClicked2(arg0, (ImageUi) obj);
                break;
            case 4:
                obj2 = InsectInResultsFragment.onInsectHabitatClicked2(arg0, ((Boolean) obj).booleanValue());
                break;
            case 5:
                obj2 = InsectInResultsFragment.onInsectDescriptionClicked2(arg0, ((Boolean) obj).booleanValue());
                break;
            case 6:
                obj2 = InsectInResultsFragment.onInsectControlClicked2(arg0, ((Boolean) obj).booleanValue());
                break;
            // This default covers index 7 as well as every value above or below the explicit
            // cases.
            default:
                obj2 = InsectInResultsFragment.onInsectPreventionClicked2(arg0, ((Boolean) obj).booleanValue());
                break;
        }
        return obj2;
    }
}
