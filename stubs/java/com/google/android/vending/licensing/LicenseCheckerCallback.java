// Stand-in for the Play Licensing library's (LVL) LicenseCheckerCallback, which no registry
// serves; written from the program's caller (app/license/LicenseManager.kt).
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
