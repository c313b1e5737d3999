/*
 * Passes a callback's saved file to the fragment's view model when run.
 */
package org.belrelix.wtplant.app.view.capture

class CaptureCallbackOnImageSaved(private val callback: CaptureFragment.CaptureCallback) : Runnable {
    override fun run() {
        callback.fragment.viewModel.onImageCaptureSaved(callback.file)
    }
}
