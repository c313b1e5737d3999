/*
 * The five-argument counterpart of the placeholder dispatcher: it implements mi.p_2 and picks the
 * invokeSuccessContent function of one of eight guide blocks by kind. The blocks appear in the
 * same order as in GuideSingletonBlockLambda4, so one kind value selects the same block in both
 * classes. A third argument, cast to c_2, sits between the state and the o_2 value and is
 * forwarded in the same position by every branch.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common;

import app.dispatch2.o_2;

import mi.p_2;

import x2.c_2;

public final class GuideSingletonBlockLambda5 implements p_2 {
    // selects which block's success content is called
    public final int kind;

    public GuideSingletonBlockLambda5(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        int kind = this.kind;
        // Fully qualified because the simple name p_2 already refers to the imported mi.p_2
        // interface.
        o1.p_2 scope = (o1.p_2) obj;
        nh.f_2 state = (nh.f_2) obj2;
        c_2 painter = (c_2) obj3;
        // This is app.dispatch2.o_2, not the a2.o_2 that the placeholder dispatcher casts its
        // third argument to.
        o_2 composer = (o_2) obj4;
        // Stays boxed, so a null fifth argument passes this cast.
        Integer changed = (Integer) obj5;
        switch (kind) {
            case 0:
                return ComposableSingletons$GuideUiDiseaseTypeBlockComposeKt.invokeSuccessContent(scope, state, painter, composer, changed);
            case 1:
                return ComposableSingletons$GuideUiFertilizingTypeBlockComposeKt.invokeSuccessContent(scope, state, painter, composer, changed);
            case 2:
                return ComposableSingletons$GuideUiImageBlockComposeKt.invokeSuccessContent(scope, state, painter, composer, changed);
            case 3:
                return ComposableSingletons$GuideUiPestDiseaseHeaderBlockComposeKt.invokeSuccessContent(scope, state, painter, composer, changed);
            case 4:
                return ComposableSingletons$GuideUiPestTypeBlockComposeKt.invokeSuccessContent(scope, state, painter, composer, changed);
            case 5:
                return ComposableSingletons$GuideUiPlantLinkBlockComposeKt.invokeSuccessContent(scope, state, painter, composer, changed);
            case 6:
                return ComposableSingletons$GuideUiRepottingSignBlockComposeKt.invokeSuccessContent(scope, state, painter, composer, changed);
            // Kind 7 and any value outside 0 to 6 pick the soil type block, as in the placeholder
            // dispatcher.
            default:
                return ComposableSingletons$GuideUiSoilTypeBlockComposeKt.invokeSuccessContent(scope, state, painter, composer, changed);
        }
    }
}
