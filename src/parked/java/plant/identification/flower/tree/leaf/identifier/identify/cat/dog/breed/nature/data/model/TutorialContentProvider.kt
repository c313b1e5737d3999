/*
 * Supplies fixed tutorial content: a hard-coded plant search response and a video URI. The
 * application Context is used only to build the URI.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

import android.content.Context
import android.net.Uri

import org.belrelix.wtplant.api.response.ObjectType
import org.belrelix.wtplant.api.response.SearchResponse

class TutorialContentProvider (
    private val applicationContext: Context
){

    /**
     * Creates a new SearchResponse from constants on each call. The two references passed last
     * hold the same path.
     */
    fun getTutorialSearchResponse(): SearchResponse =
        SearchResponse(
            "chamaedorea_elegans",
            ObjectType.PLANT,
            "Chamaedorea elegans",
            "Parlour palm",
            "/image/5e9bcc83-3f71-a625-6357-6c63c1e296c8",
            TUROTIAL_REF,
            TUTORIAL_REF2
        )

    /**
     * Points to the raw resource fake_camera inside this app's own package.
     */
    fun getTutorialVideoUri() =
       Uri.parse("android.resource://${applicationContext.packageName}/raw/fake_camera")

    companion object {
       val TUROTIAL_REF = "/obj-info/wiki/0ee1134f-e77e-959d-6dc5-e4434d0d0b9f"
       val TUTORIAL_REF2 = "/obj-info/wiki/0ee1134f-e77e-959d-6dc5-e4434d0d0b9f"
    }
}
