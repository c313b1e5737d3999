/*
 * Wraps the generated TagData serializer in SafeSerializer as one shared object.
 */
package org.belrelix.wtplant.api.serializer

import org.belrelix.wtplant.api.response.TagData
import org.belrelix.wtplant.api.serializer.base.SafeSerializer

internal object TagDataSerializer : SafeSerializer<TagData>(TagData.serializer())
