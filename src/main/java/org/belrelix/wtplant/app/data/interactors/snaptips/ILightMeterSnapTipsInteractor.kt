/*
 * Adds a suspending first-open check to the base tips contract.
 */
package org.belrelix.wtplant.app.data.interactors.snaptips

interface ILightMeterSnapTipsInteractor : IBaseSnapTipsInteractor {
    suspend fun checkFirstOpenTipsShowing()
}
