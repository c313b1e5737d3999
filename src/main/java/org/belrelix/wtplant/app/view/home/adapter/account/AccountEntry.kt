/*
 * List entry for the account row; any two AccountEntry instances count as the same item.
 */
package org.belrelix.wtplant.app.view.home.adapter.account

import org.belrelix.wtplant.app.view.home.model.AccountUi
import recycler.ListEntry

class AccountEntry(
    val data: AccountUi,
    val clickListener: () -> Unit
) : ListEntry {

    override fun isSameEntry(other: ListEntry): Boolean {
        return other is AccountEntry
    }

    override fun isSameContent(other: ListEntry): Boolean {
        // The cast assumes this is only called with another AccountEntry; only data is compared,
        // and clickListener is ignored.
        return (other as AccountEntry).data == data
    }
}
