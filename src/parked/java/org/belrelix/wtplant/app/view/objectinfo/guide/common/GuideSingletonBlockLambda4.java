/*
 * Implements the four-argument mi.o_2 interface for eight guide blocks at once, choosing one
 * block's invokePlaceholderContent from the ComposableSingletons classes by kind. The kind is the
 * only data held, so instances differ only in which block they serve. Each invoke casts its four
 * arguments to p_2, nh.g_2, a2.o_2 and Integer and passes them on in that order.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common;

import mi.o_2;

import o1.p_2;

public final class GuideSingletonBlockLambda4 implements o_2 {
    // selects which block's placeholder content is called
    public final int kind;

    public GuideSingletonBlockLambda4(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        p_2 scope = (p_2) obj;
        nh.g_2 state = (nh.g_2) obj2;
        // The class implements mi.o_2, but this argument is cast to a2.o_2. The two share a simple
        // name but are different types.
        a2.o_2 composer = (a2.o_2) obj3;
        // Left boxed rather than unboxed, so the cast also accepts null.
        Integer changed = (Integer) obj4;
        switch (kind) {
            case 0:
                return ComposableSingletons$GuideUiDiseaseTypeBlockComposeKt.invokePlaceholderContent(scope, state, composer, changed);
            case 1:
                return ComposableSingletons$GuideUiFertilizingTypeBlockComposeKt.invokePlaceholderContent(scope, state, composer, changed);
            case 2:
                return ComposableSingletons$GuideUiImageBlockComposeKt.invokePlaceholderContent(scope, state, composer, changed);
            case 3:
                return ComposableSingletons$GuideUiPestDiseaseHeaderBlockComposeKt.invokePlaceholderContent(scope, state, composer, changed);
            case 4:
                return ComposableSingletons$GuideUiPestTypeBlockComposeKt.invokePlaceholderContent(scope, state, composer, changed);
            case 5:
                return ComposableSingletons$GuideUiPlantLinkBlockComposeKt.invokePlaceholderContent(scope, state, composer, changed);
            case 6:
                return ComposableSingletons$GuideUiRepottingSignBlockComposeKt.invokePlaceholderContent(scope, state, composer, changed);
            // Kind 7 and any value outside 0 to 6 pick the soil type block.
            default:
                return ComposableSingletons$GuideUiSoilTypeBlockComposeKt.invokePlaceholderContent(scope, state, composer, changed);
        }
    }
}
