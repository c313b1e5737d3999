/*
 * Binds an ObjectNoMatchesFragment to one of four zero-argument actions: building view model
 * parameters, or the retake, search and ask-experts entries. Invoke returns whatever the chosen
 * static method returns.
 */
package org.belrelix.wtplant.app.view.objectinfo.items;

import kotlin.jvm.functions.Function0;

public final class ObjectNoMatchesValueProvider implements Function0 {
    public final ObjectNoMatchesFragment fragment;
    public final int index;

    public ObjectNoMatchesValueProvider(ObjectNoMatchesFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Object obj = null;
        ObjectNoMatchesFragment arg0 = this.fragment;
        // Index 0 builds parameters, 1 runs retake and 2 runs search. Any other value, for
        // instance 3 or 99, calls invokeAskExpertsClicked.
        switch (i) {
            case 0:
                obj = ObjectNoMatchesFragment.createViewModelParameters(arg0);
                break;
            case 1:
                obj = ObjectNoMatchesFragment.invokeRetakeClicked(arg0);
                break;
            case 2:
                obj = ObjectNoMatchesFragment.invokeSearchClicked(arg0);
                break;
            default:
                obj = ObjectNoMatchesFragment.invokeAskExpertsClicked(arg0);
                break;
        }
        return obj;
    }
}
