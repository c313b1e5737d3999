package org.belrelix.wtplant.app.view.explore.popularplant;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;

public final class PopularPlantMapper implements Function1 {
    // Selects which lambda body this instance runs.
    public final int id;

    public PopularPlantMapper(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.id;
        // The cast happens before the switch, so every id needs a RequestBuilder argument. Any id other than
        // 0 and 1 uses the fragment's placeholder.
        RequestBuilder request = (RequestBuilder) obj;
        switch (i) {
            case 0:
                return PopularPlantAdapter.DescriptionInfoViewHolder.applyGalleryPlaceholder(request);
            case 1:
                return PopularPlantAdapter.SetReminderViewHolder.applyAddPlantPlaceholder(request);
            default:
                return PopularPlantFragment.applyImagePlaceholder(request);
        }
    }
}
