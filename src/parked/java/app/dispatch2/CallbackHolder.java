/*
 * Mutable holder pairing a one-argument callback with a pending continuation.
 */
package app.dispatch2;

import app.async.PendingContinuation;
import kotlin.jvm.functions.Function1;

public final class CallbackHolder {
    public Function1 callback;
    public PendingContinuation listener;
}
