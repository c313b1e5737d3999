package org.belrelix.wtplant.app.data.datasources.remote

import org.belrelix.wtplant.api.request.CompressedImageRequest
import org.belrelix.wtplant.app.data.model.CompressedImage

/**
 * Arguments are positional and must follow the constructor order: data, name, mediaType.
 */
internal fun CompressedImage.toRequest(): CompressedImageRequest {
    return CompressedImageRequest(data, name, mediaType)
}
