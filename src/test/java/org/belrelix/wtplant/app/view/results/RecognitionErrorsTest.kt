/*
 * Plain JUnit checks of how recognition failures become result-screen error states. Each mapper is
 * called directly with a failure object, and the returned state is cast to the expected Error
 * subtype before its error UI is read. The second test passes one not-a-plant failure to the
 * plant, mushroom, stone and insect mappers. All four share the name RecognitionErrors and are
 * told apart only by their import aliases.
 */
package org.belrelix.wtplant.app.view.results

import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.view.util.TextUi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import org.belrelix.wtplant.app.view.results.insect.RecognitionErrors as InsectErrors
import org.belrelix.wtplant.app.view.results.mushroom.RecognitionErrors as MushroomErrors
import org.belrelix.wtplant.app.view.results.stone.RecognitionErrors as StoneErrors

/**
 * The recognition failures the result screens show: which error view, which picture, which button.
 */
class RecognitionErrorsTest {

    /**
     * Each case states the subtype, the picture or button, and the button text it expects for one
     * kind of plant failure.
     */
    @Test
    fun plantFailuresPickTheirErrorViewAndButton() {
        // A blurred photo asks for a retake (the server's 'blur' answer)
        val blur = RecognitionErrors.mapToPlantErrorUi<Unit>(IRecognitionInteractor.RecognitionImageIsBlurredError)
        // The subtype is asserted first, so a wrong state fails as an assertion rather than as a
        // ClassCastException from the cast below.
        assertTrue(blur is RecognitionStateUi.Error.RecognizeError)
        // A cast used as a statement smart-casts blur for the following lines, so errorUi can be
        // read without casting again.
        blur as RecognitionStateUi.Error.RecognizeError
        assertEquals(R.drawable.img_recognition_plant_error_blurry, blur.errorUi.imageRes)
        // The button is nullable. With ?.text, a missing button compares null against the TextId
        // and fails instead of throwing.
        assertEquals(TextUi.TextId(R.string.recognition_retake_the_photo), blur.errorUi.button?.text)

        // An answer that must not be retried shows the upload error without a button
        val noRetry = RecognitionErrors.mapToPlantErrorUi<Unit>(IRecognitionInteractor.HttpExceptionNoRetry)
        assertTrue(noRetry is RecognitionStateUi.Error.OtherError)
        // Having no button at all is the rule here, so a null button passes.
        assertNull((noRetry as RecognitionStateUi.Error.OtherError).errorUi.button)

        // Anything unknown is an upload error that can be tried again
        val unknown = RecognitionErrors.mapToPlantErrorUi<Unit>(IllegalStateException())
        assertTrue(unknown is RecognitionStateUi.Error.OtherError)
        // The try_again text marks this as the retryable upload error, unlike the no-retry case
        // above.
        assertEquals(TextUi.TextId(R.string.try_again), (unknown as RecognitionStateUi.Error.OtherError).errorUi.button?.text)
    }

    @Test
    fun notThatKindOfObjectShowsEachKindsOwnPicture() {
        val notPlant = IRecognitionInteractor.RecognitionNotPlantError
        // The local helper casts to RecognizeError. Each kind must therefore map the not-plant
        // failure to RecognizeError, not OtherError, or the cast fails.
        fun image(state: RecognitionStateUi<Unit>) = (state as RecognitionStateUi.Error.RecognizeError).errorUi.imageRes
        // The mapper's type argument is inferred as Unit from image's parameter type, so no
        // explicit <Unit> is needed here.
        assertEquals(R.drawable.img_recognition_plant_error_not_a_plant, image(RecognitionErrors.mapToPlantErrorUi(notPlant)))
        // The same plant-failure object is passed to the mushroom, stone and insect mappers, and
        // each must pick its own picture for it.
        assertEquals(R.drawable.img_recognition_error_not_a_mushroom, image(MushroomErrors.mapToMushroomErrorUi(notPlant)))
        assertEquals(R.drawable.img_recognition_error_not_a_stone, image(StoneErrors.mapToStoneErrorUi(notPlant)))
        assertEquals(R.drawable.img_recognition_error_not_an_insect, image(InsectErrors.mapToInsectErrorUi(notPlant)))
    }
}
