// Stand-in for AppLovin MAX's MaxError (see com/applovin/sdk/AppLovinSdk.java): a code (204 = no
// fill) and a message.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
