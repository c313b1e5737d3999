package org.belrelix.wtplant.app.view.objectinfo.profile;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Callback for the header holder. Id 0 goes to setImage and any other id to setAuthorImage. obj
 * must be a RequestBuilder, or the cast throws ClassCastException.
 */
public final class ProfileHeaderImageCallback implements Function1 {
    public final int id;
    public final ObjectProfileHeaderAdapter.ProfileHeaderInResultViewHolder holder;

    public ProfileHeaderImageCallback(ObjectProfileHeaderAdapter.ProfileHeaderInResultViewHolder profileHeaderInResultViewHolder, int i) {
        this.id = i;
        this.holder = profileHeaderInResultViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return ObjectProfileHeaderAdapter.ProfileHeaderInResultViewHolder.setImage$lambda$3(this.holder, (RequestBuilder) obj);
            default:
                return ObjectProfileHeaderAdapter.ProfileHeaderInResultViewHolder.setAuthorImage$lambda$7(this.holder, (RequestBuilder) obj);
        }
    }
}
