/*
 * Combines the image-side, identification, diagnosis and result provider contracts into one
 * recognition interface. It also defines the error objects and enums that its users share.
 */
package org.belrelix.wtplant.app.data.interactors

interface IRecognitionInteractor :
    ISupportedImageSideProvider,
    IIdentifyPlantFunctionProvider,
    IIdentifyMushroomFunctionProvider,
    IIdentifyStoneFunctionProvider,
    IIdentifyInsectFunctionProvider,
    IDiagnoseFunctionProvider,
    IIdentifyPlantResultProvider,
    IIdentifyMushroomResultProvider,
    IIdentifyStoneResultProvider,
    IIdentifyInsectResultProvider,
    IDiagnoseResultProvider {

    /**
     * Each error is a singleton object, so callers match it by identity in a when branch instead
     * of checking new instances. None of them carries a message.
     */
    object RecognitionImageIsBlurredError : Exception()
    object RecognitionImageIsDarkError : Exception()
    object RecognitionImageIsLightError : Exception()
    object RecognitionImageIsSmallError : Exception()
    object RecognitionImageUploadFailedError : Exception()
    object RecognitionNotPlantError : Exception()
    object RecognitionNetworkUnavailable : Exception()
    object HttpExceptionNoRetry : Exception()

    enum class Source {
        CAMERA,
        GALLERY
    }

    enum class RecognitionType {
        ALWAYS_FREE,
        BY_CONDITION
    }
}
