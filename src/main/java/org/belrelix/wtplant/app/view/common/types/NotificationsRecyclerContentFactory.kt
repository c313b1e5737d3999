/*
 * Builds the rows and view types for a notifications list that has one row kind. types holds the
 * single NotificationItemViewType instance. DataBuilder, created by newDataBuilder, wraps each
 * NotificationEntry in a row carrying that instance's typeId.
 */
package org.belrelix.wtplant.app.view.common.types

import org.belrelix.wtplant.app.view.home.adapter.notification.NotificationEntry
import org.belrelix.wtplant.app.view.home.adapter.notification.NotificationItemViewType

import recycler.FavoriteItemMapping
import recycler.RecyclerEntry
import recycler.FavoriteItemType

class NotificationsRecyclerContentFactory {

    private val notificationItemViewType = NotificationItemViewType()

    fun newDataBuilder() = DataBuilder()

    val types: List<FavoriteItemType<out RecyclerEntry>> = buildList<FavoriteItemType<out RecyclerEntry>> {
        add(notificationItemViewType)
    }.toList()

    inner class DataBuilder {

        private val content = mutableListOf<FavoriteItemMapping.FavoriteItemRow>()

        fun build() = content.toList()

        fun withNotificationItemViewTypeItem(dataItem: NotificationEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = notificationItemViewType.typeId, dataItem = dataItem) }

        // Each entry becomes one row in list order. An empty list adds none, and duplicates stay
        // as separate rows.
        fun withNotificationItemViewTypeItems(dataItems: List<NotificationEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = notificationItemViewType.typeId, dataItem = it) } }

    }

}
