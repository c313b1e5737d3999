/*
 * Supplies one of four int values resolved from one impact entry view holder, acting as a Kotlin
 * zero-argument function; each invoke runs the static resolver the selector picks and boxes its
 * int with Integer.valueOf, since Function0 returns an Object.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect;

import kotlin.jvm.functions.Function0;

public final class InsectImpactValueSupplier implements Function0 {
    // Chooses which holder value is supplied.
    public final int selector;
    public final ImpactEntriesAdapter.ImpactEntryViewHolder holder;

    public InsectImpactValueSupplier(ImpactEntriesAdapter.ImpactEntryViewHolder impactEntryViewHolder, int i) {
        this.selector = i;
        this.holder = impactEntryViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0, 1 and 2 have their own cases; 3 and any other value, even -1, fall to the
        // negative text resolver.
        switch (this.selector) {
            case 0:
                return Integer.valueOf(ImpactEntriesAdapter.ImpactEntryViewHolder.resolveBgPositive(this.holder));
            case 1:
                return Integer.valueOf(ImpactEntriesAdapter.ImpactEntryViewHolder.resolveTextPositive(this.holder));
            case 2:
                return Integer.valueOf(ImpactEntriesAdapter.ImpactEntryViewHolder.resolveBgNegative(this.holder));
            default:
                return Integer.valueOf(ImpactEntriesAdapter.ImpactEntryViewHolder.resolveTextNegative(this.holder));
        }
    }
}
