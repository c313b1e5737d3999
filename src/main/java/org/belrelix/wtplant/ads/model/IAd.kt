/*
 * An ad that can be loaded and shown, and reports its progress through adState.
 */
package org.belrelix.wtplant.ads.model

interface IAd : IAdStateEmitter {
    fun loadAd()
    fun showAd()
}
