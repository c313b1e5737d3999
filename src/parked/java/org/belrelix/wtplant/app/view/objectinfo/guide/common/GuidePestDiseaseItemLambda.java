/*
 * Defers a call to one of two GuideUiPestDiseaseHeaderBlockComposeKt functions for a single header
 * item and its index, exposing that call as a Function2. The invoke arguments are cast once up
 * front and then shared by both branches, so a bad argument fails the same way whichever kind is
 * set.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common;

import app.dispatch2.o_2;

import kotlin.jvm.functions.Function2;

import org.belrelix.wtplant.app.view.objectinfo.guide.model.PestDiseaseHeaderUi;

public final class GuidePestDiseaseItemLambda implements Function2 {
    // selects which header item composable is called
    public final int kind;
    public final int index;
    public final PestDiseaseHeaderUi.Header.Item item;

    /**
     * The item comes first and the index second, the reverse of the field order. Kind 0 picks the
     * item function, and any other value picks the item content function.
     */
    public GuidePestDiseaseItemLambda(PestDiseaseHeaderUi.Header.Item item, int index, int kind) {
        this.kind = kind;
        this.item = item;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        o_2 composer = (o_2) obj;
        int changed = ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                return GuideUiPestDiseaseHeaderBlockComposeKt.invokePestDiseaseHeaderItem(this.item, this.index, composer, changed);
            default:
                return GuideUiPestDiseaseHeaderBlockComposeKt.invokePestDiseaseHeaderItemContent(this.item, this.index, composer, changed);
        }
    }
}
