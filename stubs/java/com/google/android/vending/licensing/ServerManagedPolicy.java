// Stand-in for the Play Licensing library's (LVL) ServerManagedPolicy: remembers the last server
// response (obfuscated, in its own SharedPreferences) and allows access only after a LICENSED
// answer. The stand-in licence server never gives one.
package com.google.android.vending.licensing;

import android.content.Context;
import android.content.SharedPreferences;

public class ServerManagedPolicy implements Policy {
    private static final String PREFS_FILE = "com.google.android.vending.licensing.ServerManagedPolicy";
    private static final String PREF_LAST_RESPONSE = "lastResponse";

    private final SharedPreferences preferences;
    private final Obfuscator obfuscator;
    private int lastResponse;

    public ServerManagedPolicy(Context context, Obfuscator obfuscator) {
        this.preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        this.obfuscator = obfuscator;
        String stored = obfuscator.unobfuscate(preferences.getString(PREF_LAST_RESPONSE, null), PREF_LAST_RESPONSE);
        int response = RETRY;
        if (stored != null) {
            try {
                response = Integer.parseInt(stored);
            } catch (NumberFormatException ignored) {
                // Unreadable data counts as no answer yet.
            }
        }
        lastResponse = response;
    }

    @Override
    public void processServerResponse(int response) {
        lastResponse = response;
        preferences.edit()
                .putString(PREF_LAST_RESPONSE, obfuscator.obfuscate(Integer.toString(response), PREF_LAST_RESPONSE))
                .apply();
    }

    @Override
    public boolean allowAccess() {
        return lastResponse == LICENSED;
    }
}
