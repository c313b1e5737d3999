/*
 * Adapts a two-argument Kotlin function to ExploreAdapter.ignoreBookmarkAnimation. It unboxes the
 * first argument as a Boolean and casts the second to View.
 */
package org.belrelix.wtplant.app.view.explore;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class ExploreAdapterBindFunction implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = (Boolean) obj;
        return ExploreAdapter.ignoreBookmarkAnimation((View) obj2, booleanValue);
    }
}
