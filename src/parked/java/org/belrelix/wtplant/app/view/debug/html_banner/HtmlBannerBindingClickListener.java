/*
 * Click listener shared by two buttons on the HTML banner debug screen: the integer id given at
 * construction picks which static handler of HtmlBannerDebugFragment runs, and the stored fragment
 * and view binding are passed to it along with the clicked view.
 */
package org.belrelix.wtplant.app.view.debug.html_banner;

import android.view.View;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentHtmlBannerDebugBinding;

public final class HtmlBannerBindingClickListener implements View.OnClickListener {
    public final int id;
    public final HtmlBannerDebugFragment fragment;
    public final FragmentHtmlBannerDebugBinding binding;

    public HtmlBannerBindingClickListener(HtmlBannerDebugFragment htmlBannerDebugFragment, FragmentHtmlBannerDebugBinding fragmentHtmlBannerDebugBinding, int i) {
        this.id = i;
        this.fragment = htmlBannerDebugFragment;
        this.binding = fragmentHtmlBannerDebugBinding;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 runs the URL-load handler; every other id, not only 1, falls through to the
        // HTML-load handler.
        switch (this.id) {
            case 0:
                HtmlBannerDebugFragment.onLoadUrlClick(this.fragment, this.binding, view);
                return;
            default:
                HtmlBannerDebugFragment.onLoadHtmlClick(this.fragment, this.binding, view);
                return;
        }
    }
}
