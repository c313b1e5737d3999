// Stand-in for AppsFlyer's LVL add-on (com.appsflyer.lvl.AppsFlyerLVL; AppsFlyer ships it outside
// Maven Central). The served AppsFlyer SDK (af-android-sdk) links against it and cannot start on
// this JVM without it; written from that SDK's call. Like the licence stand-in, it always refuses:
// every check ends in onLvlFailure.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("Not licensed"));
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }
}
