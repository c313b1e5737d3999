// Stand-in for the Play Licensing library's (LVL) DeviceLimiter: may refuse a licensed user on
// this device.
package com.google.android.vending.licensing;

public interface DeviceLimiter {
    int isDeviceAllowed(String userId);
}
