package org.belrelix.wtplant.app.view.capture.base;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Id 0 expects a RequestBuilder argument and calls a handler on a separate class. Ids 1, 2 and the default
 * expect a String.
 */
public final class BaseCameraResultHandler implements Function1 {
    // Selects the handler to dispatch to.
    public final int id;
    public final BaseCameraFragment fragment;

    public BaseCameraResultHandler(BaseCameraFragment baseCameraFragment, int i) {
        this.id = i;
        this.fragment = baseCameraFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return BaseCameraFragment$setupData$1$1$1$1.configureRequest(this.fragment, (RequestBuilder) obj);
            case 1:
                return BaseCameraFragment.onPhotoSaved(this.fragment, (String) obj);
            case 2:
                return BaseCameraFragment.onPhotoSelected(this.fragment, (String) obj);
            default:
                return BaseCameraFragment.onPhotoError(this.fragment, (String) obj);
        }
    }
}
