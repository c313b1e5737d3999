/*
 * Abstract host for compositions: subclasses compose, attach, detach and dispose content for an
 * Applier, record and apply change sets, and report their scope, coroutine context, version and
 * paused, dirty and active state. The onAttach, onDetach, onResume and onCompose hooks do nothing
 * by default. getSnapshot returns the shared empty local map unless a subclass overrides it.
 */
package app.dispatch2;

import java.util.Set;

import app.collection.SlotValue;
import app.coroutines.CoroutineArgs;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class ComposeHost {
    public void onAttach(ComposerImpl composer) {
    }

    public abstract void compose(Applier reader, Function2 content);

    public abstract SlotValue composeWith(Applier reader, CoroutineArgs content, Function2 composable);

    public abstract void dispose(Applier reader);

    public void onResume() {
    }

    public abstract LazyInitializer lazyInit(Disposable disposable);

    public abstract void attach(Applier reader);

    public abstract void recordChanges(Set set);

    public abstract void detach(Applier reader);

    public abstract void apply(ChangeList changeList);

    public void onDetach() {
    }

    public abstract ScopeOwner getScope();

    public abstract CoroutineContext getCoroutineContext();

    public abstract boolean isPaused();

    public abstract boolean isDirty();

    public abstract boolean isActive();

    public abstract long getVersion();

    public abstract SlotValue recomposeWith(Applier reader, CoroutineArgs content, SlotValue composable);

    public void onCompose(Composer composer) {
    }

    public CompositionLocalMap getSnapshot() {
        return ProviderDefaults.defaultValue;
    }

}
