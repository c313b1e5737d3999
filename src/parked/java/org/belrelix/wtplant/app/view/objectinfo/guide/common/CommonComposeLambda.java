/*
 * Adapts one of two CommonComposeKt functions to the two-argument Function2 shape, carrying a long
 * and two ints captured at construction. On invoke, the first argument is cast to o_2 and the
 * second is unboxed from Integer. All five values then go to the chosen function, and its result
 * is returned.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common;

import app.dispatch2.o_2;

import kotlin.jvm.functions.Function2;

public final class CommonComposeLambda implements Function2 {
    // selects which composable is called
    public final int kind;
    public final long seed;
    public final int firstArg;
    public final int secondArg;

    /**
     * The kind is the last parameter, although it is the first field.
     */
    public CommonComposeLambda(long seed, int firstArg, int secondArg, int kind) {
        this.kind = kind;
        this.seed = seed;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return CommonComposeKt.invokeTempBigPlantCard(this.seed, this.firstArg, this.secondArg, (o_2) obj, ((Integer) obj2).intValue());
            // Every kind except 0 lands here, so 1 and -5 both call invokeCommonBlock.
            default:
                return CommonComposeKt.invokeCommonBlock(this.seed, this.firstArg, this.secondArg, (o_2) obj, ((Integer) obj2).intValue());
        }
    }
}
