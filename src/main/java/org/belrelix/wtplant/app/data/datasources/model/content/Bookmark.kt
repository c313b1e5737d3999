/*
 * Records a bookmark on a content item, with optional server and tag references and a
 * pending-deletion flag.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

import java.util.Calendar

data class Bookmark(
    val contentId: String,
    val contentType: ContentType,
    val serverId: String?,
    val tagIdentifier: TagIdentifier?,
    val dateCreated: Calendar,
    val needToBeDeleted: Boolean
) {

    /**
     * Replaces the generated toString so dateCreated prints as a Date rather than the full
     * Calendar state.
     */
    override fun toString(): String =
        "Bookmark(contentId=$contentId, contentType=$contentType serverId=$serverId " +
            "tagIdentifier=$tagIdentifier dateCreated=${dateCreated.time} needToBeDeleted=$needToBeDeleted)"
}
