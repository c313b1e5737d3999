/*
 * Holds a related object's id and type; name and image may be null.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.data.model.object_info.ObjectType

data class RelativeObject(
    val objectId: String,
    val name: String?,
    val image: String?,
    val type: ObjectType
)
