/*
 * Supplies a fixed sample search result and a video URI so the tutorial can run without a real
 * identification request. The search response is built only from the companion constants, and the
 * video URI is resolved against the package name of the injected context.
 */
package org.belrelix.wtplant.app.data.model

import android.content.Context
import android.net.Uri

import org.belrelix.wtplant.api.response.SearchResponse

class TutorialContentProvider(
    private val applicationContext: Context
) {

    companion object {
        private const val TUTORIAL_VIDEO_FILE_NAME = "fake_camera"
        private const val TUTORIAL_ID = "chamaedorea_elegans"
        private const val TUTORIAL_COMMON_NAME = "Parlour palm"
        private const val TUTORIAL_NAME = "Chamaedorea elegans"
        private const val TUTORIAL_IMAGE = "/image/5e9bcc83-3f71-a625-6357-6c63c1e296c8"
        const val TUTORIAL_REF = "/obj-info/wiki/c22ff6c9-4361-ed2b-1842-a6aa390d997a"
        const val TUTORIAL_REF2 = "/obj-info/wiki/197063c3-7bd5-0b3b-233d-e13d90b59022"

    }

    fun getTutorialSearchResponse() = SearchResponse(
        id = TUTORIAL_ID,
        name = TUTORIAL_NAME,
        cname = null,
        commonName = TUTORIAL_COMMON_NAME,
        commonNames = null,
        tags = null,
        guide = null,
        image = TUTORIAL_IMAGE,
        ref = TUTORIAL_REF,
        ref2 = TUTORIAL_REF2
    )

    /**
     * The raw resource name comes from TUTORIAL_VIDEO_FILE_NAME, so renaming that resource file
     * means changing the constant too.
     */
    fun getTutorialVideoUri(): Uri = Uri.parse("android.resource://${applicationContext.packageName}/raw/$TUTORIAL_VIDEO_FILE_NAME")
}
