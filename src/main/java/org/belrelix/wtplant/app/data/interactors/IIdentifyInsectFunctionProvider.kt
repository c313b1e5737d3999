/*
 * Declares starting insect identification for an image id, source and recognition type, plus
 * inherited initialization.
 */
package org.belrelix.wtplant.app.data.interactors

interface IIdentifyInsectFunctionProvider : IInitializeRecognitionFunctionProvider {
    fun doStartIdentifyInsect(
        imageId: Long,
        source: IRecognitionInteractor.Source,
        recognitionType: IRecognitionInteractor.RecognitionType,
    )
}
