/*
 * Dispatches clicks on the social-network row of the explore list to the view holder's static
 * handlers. The holder is captured at construction and passed back with the clicked view, so the
 * handler acts on the row this listener was created for.
 */
package org.belrelix.wtplant.app.view.explore;

import android.view.View;

public final class SocialNetworksClickListener implements View.OnClickListener {
    public final int classId;
    public final ExploreAdapter.SocialNetworksViewHolder holder;

    public SocialNetworksClickListener(ExploreAdapter.SocialNetworksViewHolder socialNetworksViewHolder, int classId) {
        this.classId = classId;
        this.holder = socialNetworksViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        ExploreAdapter.SocialNetworksViewHolder socialNetworksViewHolder = this.holder;
        // 0 goes to the Instagram handler. Any other classId goes to the TikTok handler.
        switch (classId) {
            case 0:
                ExploreAdapter.SocialNetworksViewHolder.onInstagramClicked(socialNetworksViewHolder, view);
                return;
            default:
                ExploreAdapter.SocialNetworksViewHolder.onTiktokClicked(socialNetworksViewHolder, view);
                return;
        }
    }
}
