// Part of the AppLovin MAX stand-in (see com/applovin/sdk/AppLovinSdk.java), package-private: the
// answer to every ad request here, error 204 "No Fill", delivered on the main thread.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

final class NoFill implements MaxError {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final NoFill ERROR = new NoFill();

    private NoFill() {
    }

    static void report(String adUnitId, MaxAdListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onAdLoadFailed(adUnitId, ERROR));
        }
    }

    @Override
    public int getCode() {
        return 204;
    }

    @Override
    public String getMessage() {
        return "No Fill";
    }

    @Override
    public String toString() {
        return "MaxError{code=204, message=No Fill}";
    }
}
