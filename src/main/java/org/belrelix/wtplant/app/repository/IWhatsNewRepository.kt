/*
 * Reports whether what's-new entries exist, either as a plain check or as a check that also marks
 * them, and loads the entries, with isTest choosing the test content.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.model.WhatsNew

interface IWhatsNewRepository {
    suspend fun hasWhatsNewAndMark(): Boolean
    suspend fun hasWhatsNew(): Boolean
    suspend fun setWhatsNewShown()

    suspend fun getWhatsNew(isTest: Boolean): List<WhatsNew>
}
