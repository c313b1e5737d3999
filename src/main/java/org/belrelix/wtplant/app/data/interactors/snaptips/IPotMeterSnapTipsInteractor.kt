/*
 * Adds a first-open tips check to the shared snap tips contract.
 */
package org.belrelix.wtplant.app.data.interactors.snaptips

interface IPotMeterSnapTipsInteractor : IBaseSnapTipsInteractor {
    suspend fun checkFirstOpenTipsShowing()
}
