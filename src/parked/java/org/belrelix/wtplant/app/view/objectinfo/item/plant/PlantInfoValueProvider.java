/*
 * Packs a PlantInfoFragment and an index into one Function0 that can act as thirteen different
 * suppliers. These cover params builders, adapter builders and the onItemDeleteRequested and
 * onOpenAppSettingsRequested entries. Each invoke forwards the fragment to the selected static
 * PlantInfoFragment method and returns its result. Nothing is cached, so every call runs that
 * method again.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant;

import kotlin.jvm.functions.Function0;

public final class PlantInfoValueProvider implements Function0 {
    public final PlantInfoFragment fragment;
    public final int index;

    public PlantInfoValueProvider(PlantInfoFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Object obj = null;
        PlantInfoFragment arg0 = this.fragment;
        // Indices 0 through 11 each name one method, with 8 to 11 building view model params.
        // Index 12, or any value outside 0 to 11, falls through to createProfileHeaderAdapter, so
        // a mistyped index silently yields that adapter.
        switch (i) {
            case 0:
                obj = PlantInfoFragment.createPlantInfoParams(arg0);
                break;
            case 1:
                obj = PlantInfoFragment.createRemindersAdapter(arg0);
                break;
            case 2:
                obj = PlantInfoFragment.createJournalAdapter(arg0);
                break;
            case 3:
                obj = PlantInfoFragment.onItemDeleteRequested(arg0);
                break;
            case 4:
                obj = PlantInfoFragment.onOpenAppSettingsRequested(arg0);
                break;
            case 5:
                obj = PlantInfoFragment.createHowToCareAdapter(arg0);
                break;
            case 6:
                obj = PlantInfoFragment.createConcatAdapterInFavorite(arg0);
                break;
            case 7:
                obj = PlantInfoFragment.createConcatAdapterCommonInfo(arg0);
                break;
            case 8:
                obj = PlantInfoFragment.createPlantProfileViewModelParams(arg0);
                break;
            case 9:
                obj = PlantInfoFragment.createHowToCareViewModelParams(arg0);
                break;
            case 10:
                obj = PlantInfoFragment.createRemindersViewModelParams(arg0);
                break;
            case 11:
                obj = PlantInfoFragment.createJournalViewModelParams(arg0);
                break;
            default:
                obj = PlantInfoFragment.createProfileHeaderAdapter(arg0);
                break;
        }
        return obj;
    }
}
