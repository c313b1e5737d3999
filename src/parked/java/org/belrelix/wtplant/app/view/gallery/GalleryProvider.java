/*
 * Produces a value on demand for GalleryFragment by calling one of two static factories with the
 * stored fragment; the kind set at construction picks the factory.
 */
package org.belrelix.wtplant.app.view.gallery;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class GalleryProvider implements Function0 {

    public final /* synthetic */ int kind;
    public final /* synthetic */ GalleryFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Reached for every kind except 0, so an unexpected value still returns
            // createDependency's result instead of failing.
            default:
                return GalleryFragment.createDependency(this.fragment);
            case 0:
                return GalleryFragment.createParams(this.fragment);
        }
    }

    public /* synthetic */ GalleryProvider(GalleryFragment galleryFragment, int i) {
        this.kind = i;
        this.fragment = galleryFragment;
    }
}
