/*
 * Forwards a click, with the clicked view, to the preview or video handler of one stone video view
 * holder, as chosen by the selector fixed at construction.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.stone;

import android.view.View;

public final class StoneVideoClickListener implements View.OnClickListener {
    // Chooses which click handler is called.
    public final int selector;
    public final StoneVideoViewHolder holder;

    public StoneVideoClickListener(StoneVideoViewHolder stoneVideoViewHolder, int i) {
        this.selector = i;
        this.holder = stoneVideoViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 reaches the preview handler; 1 and every other value reach the video handler.
        switch (this.selector) {
            case 0:
                StoneVideoViewHolder.onPreviewClick(this.holder, view);
                return;
            default:
                StoneVideoViewHolder.onVideoClick(this.holder, view);
                return;
        }
    }
}
