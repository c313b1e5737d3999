// Stand-in for the User Messaging Platform's ConsentForm (see UserMessagingPlatform.java). The
// stand-in never loads one.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
