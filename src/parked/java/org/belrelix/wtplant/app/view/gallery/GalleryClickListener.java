/*
 * Sends a view click to one of three static GalleryFragment handlers. The constructor's kind picks
 * the handler, which receives the stored fragment and the clicked view.
 */
package org.belrelix.wtplant.app.view.gallery;

import android.view.View;

public final /* synthetic */ class GalleryClickListener implements View.OnClickListener {

    public final /* synthetic */ int kind;
    public final /* synthetic */ GalleryFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Listed first, but it matches only kinds other than 0 and 1, since the order of the
            // labels does not affect which case is taken. A kind of 2 or -5 both run the tertiary
            // handler.
            default:
                GalleryFragment.onTertiaryClick(this.fragment, view);
                return;
            case 1:
                GalleryFragment.onSecondaryClick(this.fragment, view);
                return;
            case 0:
                GalleryFragment.onPrimaryClick(this.fragment, view);
                return;
        }
    }

    public /* synthetic */ GalleryClickListener(GalleryFragment galleryFragment, int i) {
        this.kind = i;
        this.fragment = galleryFragment;
    }
}
