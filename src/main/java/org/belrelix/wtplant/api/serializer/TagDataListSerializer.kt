/*
 * Builds a NonNullListSerializer for TagData lists from the single-item TagDataSerializer.
 */
package org.belrelix.wtplant.api.serializer

import org.belrelix.wtplant.api.response.TagData
import org.belrelix.wtplant.api.serializer.base.NonNullListSerializer

internal object TagDataListSerializer : NonNullListSerializer<TagData>(TagDataSerializer)
