/*
 * Declares starting mushroom identification for an image id, source and recognition type, plus
 * inherited initialization.
 */
package org.belrelix.wtplant.app.data.interactors

interface IIdentifyMushroomFunctionProvider : IInitializeRecognitionFunctionProvider {
    fun doStartIdentifyMushroom(
        imageId: Long,
        source: IRecognitionInteractor.Source,
        recognitionType: IRecognitionInteractor.RecognitionType,
    )
}
