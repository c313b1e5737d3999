package org.belrelix.wtplant.app.data.datasources.model

import java.io.File

/**
 * New File each access; the path is not checked for existence.
 */
val ImageSourceFile.file: File get() = File(this.filePath)
