/*
 * Declares starting a plant diagnosis for an image id, source and recognition type, plus inherited
 * initialization.
 */
package org.belrelix.wtplant.app.data.interactors

interface IDiagnoseFunctionProvider : IInitializeRecognitionFunctionProvider {
    fun doStartDiagnosticPlant(
        imageId: Long,
        source: IRecognitionInteractor.Source,
        recognitionType: IRecognitionInteractor.RecognitionType,
    )
}
