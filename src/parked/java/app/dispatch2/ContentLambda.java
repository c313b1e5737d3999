/*
 * Composable content functions that emit nothing: each kind only asks the composer whether its
 * group should run and skips to the group end when it should not.
 */
package app.dispatch2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final static ContentLambda KEYED_INSTANCE = new ContentLambda(0);
    public final static ContentLambda UNKEYED_INSTANCE = new ContentLambda(1);
    public final int kind;

    public ContentLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Skips the group when the changed flags show there is nothing to execute.
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The low bit of the changed flags and whether the low two bits differ from 2
                // decide execution; for example, flags 2 give (0, false) and flags 3 give (1,
                // true).
                if (!composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.a;
            // Every kind other than 0 runs the same check as kind 0.
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (!composerImpl2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.a;
        }
    }
}
