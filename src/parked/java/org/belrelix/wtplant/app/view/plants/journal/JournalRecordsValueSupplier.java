/*
 * Zero-argument function bound to one journal records fragment that returns, depending on its
 * selector, the view-model parameters, the records adapter or the layout manager built by a static
 * fragment method.
 */
package org.belrelix.wtplant.app.view.plants.journal;

import kotlin.jvm.functions.Function0;

public final class JournalRecordsValueSupplier implements Function0 {
    // Chooses which fragment method is called.
    public final int selector;
    public final JournalRecordsFragment fragment;

    public JournalRecordsValueSupplier(JournalRecordsFragment journalRecordsFragment, int i) {
        this.selector = i;
        this.fragment = journalRecordsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 2 and any other unlisted value build the layout manager.
        switch (this.selector) {
            case 0:
                return JournalRecordsFragment.createViewModelParameters(this.fragment);
            case 1:
                return JournalRecordsFragment.createRecordsAdapter(this.fragment);
            default:
                return JournalRecordsFragment.createLayoutManager(this.fragment);
        }
    }
}
