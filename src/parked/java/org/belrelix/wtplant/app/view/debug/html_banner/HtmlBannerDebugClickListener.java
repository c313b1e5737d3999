/*
 * Click listener shared by three controls on the HTML banner debug screen: the id chosen at
 * construction selects the back, clear or preview handler of HtmlBannerDebugFragment, which
 * receives the stored fragment and the clicked view.
 */
package org.belrelix.wtplant.app.view.debug.html_banner;

import android.view.View;

public final class HtmlBannerDebugClickListener implements View.OnClickListener {

    public final int id;
    public final HtmlBannerDebugFragment fragment;

    public HtmlBannerDebugClickListener(HtmlBannerDebugFragment htmlBannerDebugFragment, int i) {
        this.id = i;
        this.fragment = htmlBannerDebugFragment;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 runs the back handler and id 1 the clear handler; any other id, including
        // negatives, runs the preview handler.
        switch (this.id) {
            case 0:
                HtmlBannerDebugFragment.onBackClick(this.fragment, view);
                return;
            case 1:
                HtmlBannerDebugFragment.onClearClick(this.fragment, view);
                return;
            default:
                HtmlBannerDebugFragment.onPreviewClick(this.fragment, view);
                return;
        }
    }
}
