/*
 * Adds a suspend step that processes the recognition result to the shared contract.
 */
package org.belrelix.wtplant.app.data.interactors

interface IIdentifyPlantResultProvider : IResultRecognitionFunction {
    suspend fun processRecognitionResult()
}
