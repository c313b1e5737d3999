// Stand-in for the Play Licensing library's (LVL) util.Base64 helper. It decodes nothing: every
// input gives an empty array, so no encoded literal is ever read back; the stand-in licence server
// refuses every check whatever service name is asked for.
package com.google.android.vending.licensing.util;

public class Base64 {
    private Base64() {
    }

    public static byte[] decode(String s) throws Base64DecoderException {
        return new byte[0];
    }
}
