/*
 * Routes clicks to one of four static handlers on ObjectInfoV21GuideFragment, choosing the handler
 * by the action code fixed at construction. One instance can be attached to several views. Each
 * click passes the stored fragment and the clicked view straight through, and nothing is returned.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide;

import android.view.View;

public final class GuideFragmentClickListener implements View.OnClickListener {
    // selects which fragment click handler runs
    public final int action;
    public final ObjectInfoV21GuideFragment fragment;

    /**
     * The parameter order is the reverse of the field order: the fragment comes first and the
     * action code second.
     */
    public GuideFragmentClickListener(ObjectInfoV21GuideFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ObjectInfoV21GuideFragment fragment = this.fragment;
        switch (action) {
            case 0:
                ObjectInfoV21GuideFragment.onTitleImageClick(fragment, view);
                return;
            case 1:
                ObjectInfoV21GuideFragment.onBackClick(fragment, view);
                return;
            case 2:
                ObjectInfoV21GuideFragment.onTopBookmarkClick(fragment, view);
                return;
            // Any code other than 0, 1 or 2 lands here, including negative values, so both 3 and
            // 99 reach onBannerClick.
            default:
                ObjectInfoV21GuideFragment.onBannerClick(fragment, view);
                return;
        }
    }
}
