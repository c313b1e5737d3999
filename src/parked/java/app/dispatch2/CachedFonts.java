/*
 * Holds two static composable lambdas, each wrapping one of the ContentLambda singletons, whose
 * bodies only decide whether to skip their group.
 */
package app.dispatch2;

import app.internal.ComposableLambdaImpl;

public abstract class CachedFonts {
    public static final ComposableLambdaImpl keyedCache = new ComposableLambdaImpl(954879418, false, ContentLambda.UNKEYED_INSTANCE);
    public static final ComposableLambdaImpl unkeyedCache = new ComposableLambdaImpl(1918065384, false, ContentLambda.KEYED_INSTANCE);
}
