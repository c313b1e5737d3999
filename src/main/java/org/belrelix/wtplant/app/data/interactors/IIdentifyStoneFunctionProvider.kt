/*
 * Declares starting stone identification for an image id, source and recognition type, plus
 * inherited initialization.
 */
package org.belrelix.wtplant.app.data.interactors

interface IIdentifyStoneFunctionProvider : IInitializeRecognitionFunctionProvider {
    fun doStartIdentifyStone(
        imageId: Long,
        source: IRecognitionInteractor.Source,
        recognitionType: IRecognitionInteractor.RecognitionType,
    )
}
