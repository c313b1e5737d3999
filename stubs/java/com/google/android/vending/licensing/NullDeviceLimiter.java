// Stand-in for the Play Licensing library's (LVL) NullDeviceLimiter: sets no device limit.
package com.google.android.vending.licensing;

public class NullDeviceLimiter implements DeviceLimiter {
    @Override
    public int isDeviceAllowed(String userId) {
        return Policy.LICENSED;
    }
}
