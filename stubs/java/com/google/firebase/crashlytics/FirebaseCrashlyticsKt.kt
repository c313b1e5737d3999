// Stand-in for Firebase Crashlytics' Kotlin accessor Firebase.crashlytics (see
// FirebaseCrashlytics.java).
@file:JvmName("FirebaseCrashlyticsKt")

package com.google.firebase.crashlytics

import com.google.firebase.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
