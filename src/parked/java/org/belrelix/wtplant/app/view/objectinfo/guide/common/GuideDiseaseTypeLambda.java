/*
 * Bundles a DiseaseType, a Function1 and two ints so that one of two
 * GuideUiDiseaseTypeBlockComposeKt functions can be called later through the Function2 interface.
 * Both branches receive identical arguments, and only the target differs. The invoke arguments are
 * cast to o_2 and unboxed from Integer, and the callee's return value is passed back.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common;

import app.dispatch2.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.belrelix.wtplant.app.view.objectinfo.guide.model.DiseaseType;

public final class GuideDiseaseTypeLambda implements Function2 {
    // selects which disease type composable is recomposed
    public final int kind;
    public final DiseaseType diseaseType;
    public final Function1 callback;
    public final int mode;
    public final int extra;

    /**
     * The kind arrives last, after mode and extra, which differs from the field order. Kind 0
     * selects the scope variant, and any other value selects the block itself.
     */
    public GuideDiseaseTypeLambda(DiseaseType diseaseType, Function1 function1, int mode, int extra, int kind) {
        this.kind = kind;
        this.diseaseType = diseaseType;
        this.callback = function1;
        this.mode = mode;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return GuideUiDiseaseTypeBlockComposeKt.recomposeDiseaseTypeBlockScope(this.diseaseType, this.callback, this.mode, this.extra, (o_2) obj, ((Integer) obj2).intValue());
            default:
                return GuideUiDiseaseTypeBlockComposeKt.recomposeDiseaseTypeBlock(this.diseaseType, this.callback, this.mode, this.extra, (o_2) obj, ((Integer) obj2).intValue());
        }
    }
}
