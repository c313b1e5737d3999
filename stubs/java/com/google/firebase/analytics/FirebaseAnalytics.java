// Stand-in for Google Analytics for Firebase (com.google.firebase:firebase-analytics; the served
// library needs Google Play services measurement and Firebase's manifest component registration);
// written from the program's caller (app/analytics/GoogleFirebaseAnalytics.kt). No analytics
// server is reachable here, so events are dropped: it keeps nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setUserId(String id) {
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
    }

    public enum ConsentType {
        AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
    }

    public enum ConsentStatus {
        GRANTED, DENIED
    }

    public static final class Event {
        public static final String PURCHASE = "purchase";

        private Event() {
        }
    }

    public static final class Param {
        public static final String CURRENCY = "currency";
        public static final String ITEM_ID = "item_id";
        public static final String ITEMS = "items";
        public static final String PRICE = "price";
        public static final String QUANTITY = "quantity";
        public static final String VALUE = "value";

        private Param() {
        }
    }
}
