/*
 * Declares starting plant identification for an image id, source and recognition type, plus
 * inherited initialization.
 */
package org.belrelix.wtplant.app.data.interactors

interface IIdentifyPlantFunctionProvider : IInitializeRecognitionFunctionProvider {
    fun doStartIdentifyPlant(
        imageId: Long,
        source: IRecognitionInteractor.Source,
        recognitionType: IRecognitionInteractor.RecognitionType,
    )
}
