/*
 * Forwards clicks from four views of the purchase fragment to the fragment's static handlers. It
 * chooses by the selector stored at construction and passes along the fragment and the clicked
 * view.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.purchase;

import android.view.View;

public final class ConsultPurchaseClickListener implements View.OnClickListener {
    public final ConsultPurchaseFragment fragment;
    public final int id;

    public ConsultPurchaseClickListener(ConsultPurchaseFragment consultPurchaseFragment, int id) {
        this.id = id;
        this.fragment = consultPurchaseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        ConsultPurchaseFragment consultPurchaseFragment = this.fragment;
        // Selectors 0, 1 and 2 map to the first, second and third handlers in order. The fourth
        // handler takes 3 and every other value, so a wrong selector still triggers a handler
        // rather than nothing.
        switch (id) {
            case 0:
                ConsultPurchaseFragment.onViewCreatedFirstClick(consultPurchaseFragment, view);
                return;
            case 1:
                ConsultPurchaseFragment.onViewCreatedSecondClick(consultPurchaseFragment, view);
                return;
            case 2:
                ConsultPurchaseFragment.onViewCreatedThirdClick(consultPurchaseFragment, view);
                return;
            default:
                ConsultPurchaseFragment.onViewCreatedFourthClick(consultPurchaseFragment, view);
                return;
        }
    }
}
