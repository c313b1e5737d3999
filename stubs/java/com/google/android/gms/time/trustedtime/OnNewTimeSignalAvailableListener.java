// Stand-in for Google Play services TrustedTime's OnNewTimeSignalAvailableListener (see
// ../TrustedTime.java).
package com.google.android.gms.time.trustedtime;

public interface OnNewTimeSignalAvailableListener {
    void onNewTimeSignalAvailable(TimeSignal timeSignal);
}
