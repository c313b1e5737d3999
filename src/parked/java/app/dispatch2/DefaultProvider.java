/*
 * Zero-argument function that returns one fixed default chosen by index and serves as a default
 * factory for provided values. Most indexes return a constant, a serializer from a model or
 * request class, or a newly built object such as a main-thread Handler, a coroutine scope or an
 * empty map, so those objects are not shared between calls. Indexes 0, 10 and 20 fail instead of
 * returning, for a default that must not be used or a local that must be provided.
 */
package app.dispatch2;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.async.DispatcherHolder;
import app.async.ScopeFactory;
import app.locals.DefaultLocalValue;
import app.locals.EmptyValue;
import app.locals.LocalProviders;
import app.mainthread.MainDispatcherHolder;
import app.random.RandomSource;
import app.saveable.MapFilterConfig;
import app.saveable.RegistryLocals;
import app.scheduling.WorkScheduler;
import org.belrelix.wtplant.api.model.CategoryData;
import org.belrelix.wtplant.api.model.GuideTypeData;
import org.belrelix.wtplant.api.model.LangData;
import org.belrelix.wtplant.api.model.ReminderOptions;
import org.belrelix.wtplant.api.model.YardFolderData;
import org.belrelix.wtplant.api.request.BillingServerRequest;
import org.belrelix.wtplant.api.request.ContentListRequest;
import org.belrelix.wtplant.api.request.CreateMyYardRequest;
import org.belrelix.wtplant.api.request.MetricsRequest;
import org.belrelix.wtplant.api.request.RecognitionConfigRequest;
import org.belrelix.wtplant.api.request.RecognitionPlantResultRequest;
import org.belrelix.wtplant.app.navigation.ScreenDestination;
import org.belrelix.wtplant.app.view.widget.compose.TitleBarComposeKt;
import org.belrelix.wtplant.database.model.content.TagIdentifierDb;

public final class DefaultProvider implements Function0 {
    public final int index;

    public DefaultProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Indexes not listed here, including negative ones and anything above 28, take the final
        // default branch.
        switch (this.index) {
            case 0:
                ComposeErrors.raise("Unexpected call to default provider");
                // The throw after the report keeps index 0 from returning whether or not raise
                // throws by itself.
                throw new kotlin.i_2(0);
            case 1:
                return Boolean.TRUE;
            case 2:
                return TitleBarComposeKt.emptyAction();
            case 3:
                return Unit.a;
            case 4:
                // Builds a new Handler on the main looper on each call; index 21 builds the same
                // kind of object.
                return new Handler(Looper.getMainLooper());
            case 5:
                return com.bumptech.glide.f_2.a(0, 7, null);
            case 6:
                WorkScheduler scheduler = DispatcherHolder.scheduler;
                // Each call creates a separate scope on the main dispatcher.
                return ScopeFactory.create(MainDispatcherHolder.dispatcher);
            case 7:
                return TagIdentifierDb.getTagsMap2();
            case 8:
                return ScreenDestination.getScreenDestinationsMap2();
            case 9:
                // nextInt returns 0 to 2147418111, so the sum lies between 65536 and 2147483647
                // and cannot overflow an int.
                return 65536 + RandomSource.generator.nextInt(2147418112);
            case 10:
                // Reading this local without an enclosing provider fails here instead of yielding
                // a placeholder; index 20 does the same for its local.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 11:
                return CategoryData.createSerializer();
            case 12:
                return GuideTypeData.createSerializer();
            case 13:
                return LangData.createSerializer();
            case 14:
                return ReminderOptions.createSpecialSerializer();
            case 15:
                return YardFolderData.createSerializer();
            case 16:
                ProviderImpl provider = LocalProviders.provider;
                return EmptyValue.instance;
            case 17:
                return new DefaultLocalValue();
            case 18:
                // Wraps a new empty insertion-ordered map, so each default starts with no entries.
                return new MapFilterConfig(new LinkedHashMap());
            case 19:
                StaticProviderSource registry = RegistryLocals.registry;
                // Index 19 defaults to null.
                return null;
            case 20:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 21:
                return new Handler(Looper.getMainLooper());
            case 22:
                return BillingServerRequest.billingServerSerializer();
            case 23:
                return ContentListRequest.langDataSerializer();
            case 24:
                return CreateMyYardRequest.yardFolderDataSerializer();
            case 25:
                return MetricsRequest.metricsSerializer();
            case 26:
                return MetricsRequest.Source.sourceSerializer();
            case 27:
                return RecognitionConfigRequest.cameraListSerializer();
            case 28:
                return RecognitionPlantResultRequest.langDataSerializer();
            default:
                return RecognitionPlantResultRequest.categoryDataSerializer();
        }
    }
}
