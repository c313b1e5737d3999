// Stand-in for the Play Licensing library's (LVL) Obfuscator: hides the stored policy data.
package com.google.android.vending.licensing;

public interface Obfuscator {
    String obfuscate(String original, String key);

    /** Returns null when the data was not written by this obfuscator for this key. */
    String unobfuscate(String obfuscated, String key);
}
