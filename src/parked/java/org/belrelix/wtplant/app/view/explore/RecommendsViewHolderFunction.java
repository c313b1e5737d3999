/*
 * Adapts a one-argument Kotlin function to RecommendsViewHolder.applyPlaceholder. It casts the
 * argument to a Glide RequestBuilder and returns the call's result.
 */
package org.belrelix.wtplant.app.view.explore;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RecommendsViewHolderFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ExploreAdapter.RecommendsViewHolder.applyPlaceholder((RequestBuilder) obj);
    }
}
