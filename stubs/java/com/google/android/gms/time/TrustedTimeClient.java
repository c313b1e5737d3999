// Stand-in for Google Play services TrustedTimeClient (see TrustedTime.java); never created here.
package com.google.android.gms.time;

import com.google.android.gms.time.trustedtime.OnNewTimeSignalAvailableListener;
import com.google.android.gms.time.trustedtime.TimeSignal;

public interface TrustedTimeClient {
    TimeSignal getLatestTimeSignal();

    Long computeCurrentUnixEpochMillis();

    void addTimeSignalListener(OnNewTimeSignalAvailableListener listener);

    void removeTimeSignalListener(OnNewTimeSignalAvailableListener listener);
}
