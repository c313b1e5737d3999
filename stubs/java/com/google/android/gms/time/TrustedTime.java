// Stand-in for Google Play services TrustedTime (com.google.android.gms:play-services-time, not
// served); written from the program's caller (TrustedDateTimeLocalDataSource). No Play services
// time source exists here: creating a client fails (ApiException API_NOT_CONNECTED), so the
// program falls back to its other time sources.
package com.google.android.gms.time;

import android.content.Context;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TrustedTime {
    private TrustedTime() {
    }

    public static Task<TrustedTimeClient> createClient(Context context) {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "TrustedTime API is not available on this device.")));
    }
}
