package org.belrelix.wtplant.app.data.datasources

import java.util.Calendar

interface ITrustedDateTimeLocalDataSource {
    /**
     * Null when no trusted time source is available.
     */
    suspend fun getCurrentTrustedDateTime(): Calendar?
}
