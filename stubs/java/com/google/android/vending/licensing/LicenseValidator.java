// Stand-in for the Play Licensing library's (LVL) LicenseValidator: one pending licence check,
// which hands the server's response code to the policy and then to the callback.
package com.google.android.vending.licensing;

public class LicenseValidator {
    private final Policy policy;
    private final DeviceLimiter deviceLimiter;
    private final LicenseCheckerCallback callback;
    private final int nonce;
    private final String packageName;
    private final String versionCode;

    public LicenseValidator(Policy policy, DeviceLimiter deviceLimiter, LicenseCheckerCallback callback,
                            int nonce, String packageName, String versionCode) {
        this.policy = policy;
        this.deviceLimiter = deviceLimiter;
        this.callback = callback;
        this.nonce = nonce;
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    LicenseCheckerCallback getCallback() {
        return callback;
    }

    /** Applies a server response code for this check (the stand-in server sends no signed data). */
    void verify(int responseCode, String userId) {
        int response = responseCode;
        if (response == Policy.LICENSED) {
            response = deviceLimiter.isDeviceAllowed(userId);
        }
        policy.processServerResponse(response);
        if (policy.allowAccess()) {
            callback.allow(response);
        } else {
            callback.dontAllow(response);
        }
    }
}
