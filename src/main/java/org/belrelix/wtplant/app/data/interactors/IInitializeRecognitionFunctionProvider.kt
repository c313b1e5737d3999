/*
 * Declares the one initialization call that every diagnose and identify provider inherits.
 */
package org.belrelix.wtplant.app.data.interactors

interface IInitializeRecognitionFunctionProvider {
    fun doInitializeRecognitionData()
}
