// Stand-in for the Play Licensing library's (LVL) Policy: decides from the last server response
// whether access is allowed. Response codes as the program's caller uses them (256 = licensed).
package com.google.android.vending.licensing;

public interface Policy {
    int LICENSED = 0x0100;
    int NOT_LICENSED = 0x0231;
    int RETRY = 0x0123;

    void processServerResponse(int response);

    boolean allowAccess();
}
