// Stand-in for AppLovin MAX's MaxAd (see com/applovin/sdk/AppLovinSdk.java): a loaded ad. The
// stand-in never loads one.
package com.applovin.mediation;

public interface MaxAd {
}
