/*
 * Tells whether a recognition result came from the backend or was already cached.
 */
package org.belrelix.wtplant.app.data.model

enum class RecognitionResultStatus {
    RECEIVED_FROM_BACKEND,
    ALREADY_IN_CACHE
}
