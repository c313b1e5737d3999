package org.belrelix.wtplant.app.view.consult.diagnosing.step1.adapter;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Stateless mapper. The argument is cast to RequestBuilder before binding, so any other type throws.
 */
public final class ImageViewHolderMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ConsultDiagnosingImagesAdapter.ImageViewHolder.bindImageRequest((RequestBuilder) obj);
    }
}
