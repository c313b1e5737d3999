/*
 * Maps a thrown error to string resources for an error title and text, with an optional longer
 * text that only COMMON sets. fromError treats InternetConnectionException and
 * FirebaseNetworkException as NO_INTERNET_CONNECTION. Every other error is logged through Timber
 * and then reported as COMMON, so fromError never returns GOOGLE_PLAY.
 */
package org.belrelix.wtplant.app.view.util

import androidx.annotation.StringRes

import com.google.firebase.FirebaseNetworkException

import org.belrelix.wtplant.app.data.model.error.InternetConnectionException

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import timber.log.Timber

enum class ErrorMessage(
    @StringRes val titleResId: Int,
    @StringRes val textResId: Int,
    @StringRes val fullTextResId: Int? = null,
) {
    COMMON(
        titleResId = R.string.error_common_title,
        textResId = R.string.error_common_text,
        fullTextResId = R.string.error_common_full_text,
    ),
    NO_INTERNET_CONNECTION(
        titleResId = R.string.error_no_internet_connection_title,
        textResId = R.string.error_no_internet_connection_text,
    ),
    GOOGLE_PLAY(
        titleResId = R.string.error_google_play_title,
        textResId = R.string.error_google_play_text,
    );

    companion object {
        fun fromError(error: Throwable?): ErrorMessage = when {
            // A null error falls through to the else branch, so it is logged and reported as
            // COMMON.
            error is InternetConnectionException || error is FirebaseNetworkException -> NO_INTERNET_CONNECTION
            else -> {
                Timber.e(error)
                COMMON
            }
        }
    }
}
