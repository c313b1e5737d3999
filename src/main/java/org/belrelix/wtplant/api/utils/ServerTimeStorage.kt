/*
 * Stores one nullable ServerTimeData record that can be read, replaced or removed.
 */
package org.belrelix.wtplant.api.utils

import org.belrelix.wtplant.api.model.ServerTimeData

interface ServerTimeStorage {
    fun getServerTimeData(): ServerTimeData?

    fun removeServerTimeData()

    fun setServerTimeData(serverTimeData: ServerTimeData)
}
