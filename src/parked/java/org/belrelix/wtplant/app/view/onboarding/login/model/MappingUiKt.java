/*
 * Maps a failed sign-in result to the error the onboarding login screen shows, choosing it by the
 * type of the wrapped exception.
 */
package org.belrelix.wtplant.app.view.onboarding.login.model;

import kotlin.jvm.internal.Intrinsics;

import org.belrelix.wtplant.app.data.interactors.AuthInteractor;
import org.belrelix.wtplant.app.data.model.error.InternetConnectionException;
import org.belrelix.wtplant.app.view.util.ErrorMessage;
import org.belrelix.wtplant.app.view.util.TextUi;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class MappingUiKt {
    public static final OnboardingAuthStateUi.SignInError toOnboardingLoginErrorUi(AuthInteractor.SignInResult.Error error) {
        Intrinsics.checkNotNullParameter(error, "<this>");
        Throwable exception = error.getException();
        // An account collision is the only case shown as a toast, with a fixed collision message.
        if (exception instanceof AuthInteractor.CollisionException) {
            return new OnboardingAuthStateUi.SignInError.Toast(new TextUi.TextId(R.string.error_firebase_user_collision));
        }
        // Every other exception, a null one included since instanceof is then false, becomes a
        // dialog: the no-connection message for InternetConnectionException, otherwise the common
        // message.
        return exception instanceof InternetConnectionException
                ? new OnboardingAuthStateUi.SignInError.Dialog(ErrorMessage.NO_INTERNET_CONNECTION)
                : new OnboardingAuthStateUi.SignInError.Dialog(ErrorMessage.COMMON);
    }
}
