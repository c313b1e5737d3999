// Stand-in for the Play Licensing library's (LVL) LicenseChecker, which no registry serves; written
// from the program's caller (app/license/LicenseManager.kt), which reaches into the checker's
// state: the fields and the two helpers it uses are therefore public here.
// The stand-in licence server ALWAYS REFUSES: every queued check is answered NOT_LICENSED
// (dontAllow), whatever binder the licensing service connection brings.
package com.google.android.vending.licensing;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.Queue;

public class LicenseChecker implements ServiceConnection {
    public static final SecureRandom RANDOM = new SecureRandom();

    /** The bound licensing service, null while unbound. */
    public IBinder mService;
    public final Context mContext;
    public final Policy mPolicy;
    public final String mPackageName;
    public final String mVersionCode;
    public final Queue<LicenseValidator> mPendingChecks = new LinkedList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The public key would check signed server answers; the stand-in server signs nothing. */
    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
        this.mContext = context;
        this.mPolicy = policy;
        this.mPackageName = context.getPackageName();
        this.mVersionCode = getVersionCode(context, mPackageName);
    }

    private static String getVersionCode(Context context, String packageName) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder service) {
        mService = service;
        runChecks();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        mService = null;
    }

    /** Answers every queued check; the stand-in server's answer is always NOT_LICENSED. */
    public synchronized void runChecks() {
        LicenseValidator validator;
        while ((validator = mPendingChecks.poll()) != null) {
            LicenseValidator check = validator;
            handler.post(() -> check.verify(Policy.NOT_LICENSED, null));
        }
    }

    /** The service could not be reached: the policy decides with a RETRY response. */
    public synchronized void handleServiceConnectionError(LicenseValidator validator) {
        mPolicy.processServerResponse(Policy.RETRY);
        if (mPolicy.allowAccess()) {
            validator.getCallback().allow(Policy.RETRY);
        } else {
            validator.getCallback().dontAllow(Policy.RETRY);
        }
    }
}
