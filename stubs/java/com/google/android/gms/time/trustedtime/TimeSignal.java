// Stand-in for Google Play services TrustedTime's TimeSignal (see ../TrustedTime.java); never
// created here.
package com.google.android.gms.time.trustedtime;

public final class TimeSignal {
    private TimeSignal() {
    }
}
