/*
 * Singleton instance plus the shared empty persistent local map as a static default.
 */
package app.dispatch2;

import app.internal.PersistentLocalMap;

public final class SharedDefaults {
    public static final SharedDefaults instance = new SharedDefaults();
    public static final PersistentLocalMap defaultValue = PersistentLocalMap.empty;
}
