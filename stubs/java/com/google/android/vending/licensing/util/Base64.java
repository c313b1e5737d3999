// Stand-in for the Play Licensing library's (LVL) util.Base64 helper: decoding is the platform's
// (android.util.Base64); malformed input ends as Base64DecoderException.
package com.google.android.vending.licensing.util;

public class Base64 {
    private Base64() {
    }

    public static byte[] decode(String s) throws Base64DecoderException {
        try {
            return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new Base64DecoderException(e.getMessage());
        }
    }
}
