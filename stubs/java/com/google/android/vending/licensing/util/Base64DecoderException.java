// Stand-in for the Play Licensing library's (LVL) util.Base64DecoderException.
package com.google.android.vending.licensing.util;

public class Base64DecoderException extends Exception {
    public Base64DecoderException(String message) {
        super(message);
    }
}
