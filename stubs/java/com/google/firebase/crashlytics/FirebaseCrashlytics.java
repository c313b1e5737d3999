// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics; the served library
// needs the Crashlytics build id that its Gradle plugin writes, Firebase's manifest component
// registration and its upload server); written from the program's callers. Nothing is reported
// from here, so logs, exceptions and the user id are dropped: it keeps nothing.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
    }

    public void recordException(Throwable throwable) {
    }

    public void setUserId(String identifier) {
    }
}
