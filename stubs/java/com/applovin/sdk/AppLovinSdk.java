// Stand-in for AppLovin MAX's AppLovinSdk (com.applovin:applovin-sdk). The served 13.1.0 names
// other constructors than the program calls (it needs a Context where the program passes none) and
// its networking cannot work here; written from the program's callers (ads/*). Initialisation
// completes at once; no ad ever fills (see MaxInterstitialAd / MaxRewardedAd).
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AppLovinSdkConfiguration configuration;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void initialize(AppLovinSdkInitializationConfiguration initConfig, SdkInitializationListener listener) {
        synchronized (this) {
            if (configuration == null) {
                configuration = new AppLovinSdkConfiguration(initConfig.getMediationProvider());
            }
        }
        AppLovinSdkConfiguration done = configuration;
        main.post(() -> listener.onSdkInitialized(done));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
