package org.belrelix.wtplant.app.view.util

import org.belrelix.wtplant.app.data.datasources.model.Image

/**
 * A guide image is a remote path; a missing image or an empty path gives NoImage, as for
 * String?.toImageUi.
 */
fun Image?.toImageUi(): ImageUi = this?.value.toImageUi()
