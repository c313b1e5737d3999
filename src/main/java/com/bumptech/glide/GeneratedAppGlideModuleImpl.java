package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import java.util.Collections;
import java.util.Set;
import org.belrelix.wtplant.app.glide.WTPlantGlideModule;

/**
 * What Glide's annotation processor writes for the app's AppGlideModule (WTPlantGlideModule): Glide
 * looks this class up by name and otherwise ignores the module. The build runs no annotation
 * processor over the Kotlin sources.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final WTPlantGlideModule appGlideModule = new WTPlantGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
