/*
 * Does several unrelated jobs, chosen by constructor, through three shared fields and an
 * initialized flag. With a DiskCache and a CacheEntry it is an entry editor: getFile hands out the
 * entry's first dirty file under the cache lock, and commit finishes the edit. With
 * FirebaseMessaging it resolves the messaging auto-init setting from shared preferences, then
 * manifest meta-data, then the app's data collection flag. With a Glide instance, a module list
 * and a generated module it is a lazy supplier whose get builds the registry and guards against
 * reentry.
 */
package app.dispatch2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Trace;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.data.DataCallback;
import app.data.DataLoader;
import app.diskcache.CacheEntry;
import app.diskcache.DiskCache;
import app.dispatch.ValueConverter;
import app.eventbus.EventBus;
import app.events.EventSubscriber;
import app.firebase.FirebaseAppHandle;
import app.keys.KeyValueMap;
import app.lambda.LambdaHolder;
import app.lazylayout.LayoutOwner;
import app.lazylayout.LayoutState;
import app.metadata.MetadataStore;
import app.modules.GeneratedModule;
import app.suppliers.LazySupplier;
import app.suppliers.SupplierFactory;
import app.tracing.TraceNames;

public final class GlideRegistryProvider implements LazySupplier {
    /**
     * Per use: the written flags of an editor (null when the entry is readable), the cached
     * auto-init Boolean, or the module list.
     */
    public Object modules;
    /**
     * Per use: the owning DiskCache, the FirebaseMessaging instance, or the generated module.
     */
    public Object factories;
    /**
     * Per use: the CacheEntry being edited, the event subscriber, or the Glide instance.
     */
    public final Object glide;

    public GlideRegistryProvider() {
        this.glide = new Object();
        this.modules = new ArrayList();
        this.factories = new ArrayList();
        this.initialized = true;
    }

    public GlideRegistryProvider(DiskCache cache, CacheEntry entry) {
        this.factories = cache;
        this.glide = entry;
        // An entry that is not yet readable gets one written flag per cache value, for example two
        // flags when valueCount is 2; getFile sets flag 0.
        this.modules = entry.readable ? null : new boolean[cache.valueCount];
    }

    public GlideRegistryProvider(SupplierFactory factory, DataLoader loader) {
        this.factories = new DataCallback(this, 0);
        this.modules = factory;
        this.glide = loader;
    }

    public GlideRegistryProvider(MetadataStore store, boolean z) {
        this.factories = store;
        this.modules = new AtomicReference((Object) null);
        // z serves both as the initialized flag and as the size choice for the map below.
        this.initialized = z;
        this.glide = new AtomicMarkableReference(new KeyValueMap(z ? 8192 : 1024), false);
    }

    public GlideRegistryProvider(LayoutOwner owner, LambdaHolder sb, LayoutState state) {
        this.glide = owner;
        this.modules = sb;
        this.factories = state;
        this.initialized = true;
    }

    /**
     * initialized stays false here, so the first ensureInitialized call reads the setting.
     */
    public GlideRegistryProvider(FirebaseMessaging firebaseMessaging, EventSubscriber subscriber) {
        this.factories = firebaseMessaging;
        this.glide = subscriber;
    }

    /**
     * initialized stays false here, so the first get call may build the registry.
     */
    public GlideRegistryProvider(com.bumptech.glide.b_2 glide, List list, GeneratedModule module) {
        this.glide = glide;
        this.modules = list;
        this.factories = module;
    }
    /**
     * Acts as a reentry guard in registry use; in messaging use it records whether the auto-init
     * setting has been read.
     */
    public boolean initialized;

    /**
     * Hands this editor to its DiskCache with true, which finishes the edit.
     */
    public void commit() throws IOException {
        DiskCache.completeEdit((DiskCache) this.factories, this, true);
    }

    /**
     * Must be called by the entry's current editor, or it throws IllegalStateException; the cache
     * directory is created so the caller can write the returned file.
     */
    public File getFile() {
        File file;
        synchronized (((DiskCache) this.factories)) {
            CacheEntry entry = (CacheEntry) this.glide;
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            // Marks value 0 as written when the entry is new.
            if (!entry.readable) {
                ((boolean[]) this.modules)[0] = true;
            }
            file = entry.dirtyFiles[0];
            ((DiskCache) this.factories).directory.mkdirs();
        }
        return file;
    }

    /**
     * Completes at most once per instance. When neither preferences nor the manifest decide, it
     * also subscribes a converter on the event bus's executor.
     */
    public synchronized void ensureInitialized() {
        if (this.initialized) {
            return;
        }
        Boolean autoInit = readAutoInitFromManifest();
        this.modules = autoInit;
        if (autoInit == null) {
            ValueConverter wrapper = new ValueConverter(26);
            EventBus eventBus = (EventBus) ((EventSubscriber) this.glide);
            eventBus.subscribe(eventBus.executor, wrapper);
        }
        this.initialized = true;
    }

    /**
     * An explicit setting wins; otherwise the app's data collection flag is read again on each
     * call.
     */
    public synchronized boolean isAutoInitEnabled() {
        ensureInitialized();
        Boolean bool = (Boolean) this.modules;
        if (bool == null) {
            bool = Boolean.valueOf(((FirebaseMessaging) this.factories).a.isDataCollectionEnabled());
        }
        return bool.booleanValue();
    }

    /**
     * Shared preferences take priority over manifest meta-data; null means neither sets a value,
     * which includes the case where the package cannot be found.
     */
    public Boolean readAutoInitFromManifest() {
        FirebaseAppHandle firebaseApp = ((FirebaseMessaging) this.factories).a;
        firebaseApp.ensureActive();
        Context context = firebaseApp.applicationContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            return Boolean.valueOf(sharedPreferences.getBoolean("auto_init", false));
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled
                // in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null) {
                    BaseBundle metaData = applicationInfo.metaData;
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return Boolean.valueOf(applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled"));
                    }
                }
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * initialized is true only while the registry is being built, so a call made during that build
     * throws. The flag is reset in finally, so a later call builds again instead of returning a
     * stored result.
     */
    @Override
    public Object get() {
        if (this.initialized) {
            throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        }
        // The trace section covers only the build and is always closed in finally.
        Trace.beginSection(TraceNames.truncate("Glide registry"));
        this.initialized = true;
        try {
            return androidx.room.w0_2.g((com.bumptech.glide.b_2) this.glide, (List) this.modules, (GeneratedModule) this.factories);
        } finally {
            this.initialized = false;
            Trace.endSection();
        }
    }
}
