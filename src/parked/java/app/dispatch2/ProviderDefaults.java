/*
 * Exposes the shared empty persistent local map as a default value.
 */
package app.dispatch2;

import app.internal.PersistentLocalMap;

public abstract class ProviderDefaults {
    public static final PersistentLocalMap defaultValue = PersistentLocalMap.empty;
}
