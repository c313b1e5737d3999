/*
 * Assembles a mixed row list from twelve kinds of entries and exposes the matching view types. The
 * factory creates one instance of each item view type, and types lists all twelve. The inner
 * DataBuilder, obtained from newDataBuilder, stamps each entry with the typeId of that same
 * instance. A caller chains with calls in the order the rows are to appear, then calls build for a
 * snapshot. Because both sides read the same fields, every row's typeId comes from an instance
 * that is also in types.
 */
package org.belrelix.wtplant.app.view.common.types

import org.belrelix.wtplant.app.view.home.adapter.account.AccountEntry
import org.belrelix.wtplant.app.view.home.adapter.account.AccountItemViewType
import org.belrelix.wtplant.app.view.home.adapter.actions.ActionsEntry
import org.belrelix.wtplant.app.view.home.adapter.actions.ActionsItemViewType
import org.belrelix.wtplant.app.view.home.adapter.banner.BannerEntry
import org.belrelix.wtplant.app.view.home.adapter.banner.BannerItemViewType
import org.belrelix.wtplant.app.view.home.adapter.insight.DailyInsightEntry
import org.belrelix.wtplant.app.view.home.adapter.insight.DailyInsightItemViewType
import org.belrelix.wtplant.app.view.home.adapter.loading.LoadingRemindersEntry
import org.belrelix.wtplant.app.view.home.adapter.loading.LoadingRemindersItemViewType
import org.belrelix.wtplant.app.view.home.adapter.noplants.NoPlantsEntry
import org.belrelix.wtplant.app.view.home.adapter.noplants.NoPlantsItemViewType
import org.belrelix.wtplant.app.view.home.adapter.noreminders.NoRemindersEntry
import org.belrelix.wtplant.app.view.home.adapter.noreminders.NoRemindersItemViewType
import org.belrelix.wtplant.app.view.home.adapter.notasks.NoTasksEntry
import org.belrelix.wtplant.app.view.home.adapter.notasks.NoTasksItemViewType
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderGroupHeaderEntry
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderGroupHeaderItemViewType
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderHeaderEntry
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderHeaderItemViewType
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderTodayEntry
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderTodayItemViewType
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderUpcomingEntry
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderUpcomingItemViewType

import recycler.FavoriteItemMapping
import recycler.RecyclerEntry
import recycler.FavoriteItemType

/**
 * Each factory owns its own view-type objects, so a DataBuilder reads typeIds from the instances
 * of the factory that created it.
 */
class HomeRecyclerContentFactory {

    /**
     * These fields must stay above types because Kotlin runs property initializers top to bottom.
     * Moving types higher would read them before they are assigned.
     */
    private val actionsItemViewType = ActionsItemViewType()
    private val dailyInsightItemViewType = DailyInsightItemViewType()
    private val noPlantsItemViewType = NoPlantsItemViewType()
    private val noRemindersItemViewType = NoRemindersItemViewType()
    private val reminderHeaderItemViewType = ReminderHeaderItemViewType()
    private val reminderUpcomingItemViewType = ReminderUpcomingItemViewType()
    private val reminderGroupHeaderItemViewType = ReminderGroupHeaderItemViewType()
    private val reminderTodayItemViewType = ReminderTodayItemViewType()
    private val noTasksItemViewType = NoTasksItemViewType()
    private val loadingRemindersItemViewType = LoadingRemindersItemViewType()
    private val accountItemViewType = AccountItemViewType()
    private val bannerItemViewType = BannerItemViewType()

    /**
     * Each call returns a new, empty builder, and rows added to one builder never appear in
     * another.
     */
    fun newDataBuilder() = DataBuilder()

    /**
     * Fixed when the factory is constructed, in the declaration order of the fields above rather
     * than the order of the builder methods.
     */
    val types: List<FavoriteItemType<out RecyclerEntry>> = buildList<FavoriteItemType<out RecyclerEntry>> {
        add(actionsItemViewType)
        add(dailyInsightItemViewType)
        add(noPlantsItemViewType)
        add(noRemindersItemViewType)
        add(reminderHeaderItemViewType)
        add(reminderUpcomingItemViewType)
        add(reminderGroupHeaderItemViewType)
        add(reminderTodayItemViewType)
        add(noTasksItemViewType)
        add(loadingRemindersItemViewType)
        add(accountItemViewType)
        add(bannerItemViewType)
    }.toList()

    /**
     * Being inner, the builder needs an outer factory instance, which newDataBuilder supplies, and
     * it reads that factory's view-type fields directly.
     */
    inner class DataBuilder {

        // Rows accumulate in call order, and nothing sorts, groups or removes them. A header row
        // therefore precedes its items only if its call comes first.
        private val content = mutableListOf<FavoriteItemMapping.FavoriteItemRow>()

        // toList copies the rows, so with calls made after build do not change a list already
        // handed out. Two build calls give two equal but separate lists.
        fun build() = content.toList()

        // Each with method returns the builder itself through also, which lets calls chain. For
        // example, withAccountItemViewTypeItem(a).withBannerItemViewTypeItem(b).build() yields two
        // rows, with account first.
        fun withAccountItemViewTypeItem(dataItem: AccountEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = accountItemViewType.typeId, dataItem = dataItem) }

        // Maps each entry to one row with the account typeId and appends the rows in list order.
        // An empty list leaves content as it was.
        fun withAccountItemViewTypeItems(dataItems: List<AccountEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = accountItemViewType.typeId, dataItem = it) } }

        // Only this pair stamps actionsItemViewType's typeId. The ActionsEntry parameter type is
        // the only link between this entry class and that typeId.
        fun withActionsItemViewTypeItem(dataItem: ActionsEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = actionsItemViewType.typeId, dataItem = dataItem) }

        // A repeated entry in dataItems becomes repeated rows, since no deduplication happens.
        fun withActionsItemViewTypeItems(dataItems: List<ActionsEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = actionsItemViewType.typeId, dataItem = it) } }

        // A banner row's position depends only on when this call is made relative to the other
        // with calls.
        fun withBannerItemViewTypeItem(dataItem: BannerEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = bannerItemViewType.typeId, dataItem = dataItem) }

        fun withBannerItemViewTypeItems(dataItems: List<BannerEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = bannerItemViewType.typeId, dataItem = it) } }

        // Calling withDailyInsightItemViewTypeItem(x) and then withNoTasksItemViewTypeItem(y)
        // gives rows [x, y]. Reversing the calls reverses the rows.
        fun withDailyInsightItemViewTypeItem(dataItem: DailyInsightEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = dailyInsightItemViewType.typeId, dataItem = dataItem) }

        fun withDailyInsightItemViewTypeItems(dataItems: List<DailyInsightEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = dailyInsightItemViewType.typeId, dataItem = it) } }

        fun withLoadingRemindersItemViewTypeItem(dataItem: LoadingRemindersEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = loadingRemindersItemViewType.typeId, dataItem = dataItem) }

        fun withLoadingRemindersItemViewTypeItems(dataItems: List<LoadingRemindersEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = loadingRemindersItemViewType.typeId, dataItem = it) } }

        fun withNoPlantsItemViewTypeItem(dataItem: NoPlantsEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = noPlantsItemViewType.typeId, dataItem = dataItem) }

        fun withNoPlantsItemViewTypeItems(dataItems: List<NoPlantsEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = noPlantsItemViewType.typeId, dataItem = it) } }

        // This method and withNoRemindersItemViewTypeItems called with a one-item list produce the
        // same single row.
        fun withNoRemindersItemViewTypeItem(dataItem: NoRemindersEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = noRemindersItemViewType.typeId, dataItem = dataItem) }

        fun withNoRemindersItemViewTypeItems(dataItems: List<NoRemindersEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = noRemindersItemViewType.typeId, dataItem = it) } }

        fun withNoTasksItemViewTypeItem(dataItem: NoTasksEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = noTasksItemViewType.typeId, dataItem = dataItem) }

        fun withNoTasksItemViewTypeItems(dataItems: List<NoTasksEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = noTasksItemViewType.typeId, dataItem = it) } }

        // Group header rows take their typeId from a different view-type instance than reminder
        // header rows.
        fun withReminderGroupHeaderItemViewTypeItem(dataItem: ReminderGroupHeaderEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = reminderGroupHeaderItemViewType.typeId, dataItem = dataItem) }

        fun withReminderGroupHeaderItemViewTypeItems(dataItems: List<ReminderGroupHeaderEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = reminderGroupHeaderItemViewType.typeId, dataItem = it) } }

        fun withReminderHeaderItemViewTypeItem(dataItem: ReminderHeaderEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = reminderHeaderItemViewType.typeId, dataItem = dataItem) }

        fun withReminderHeaderItemViewTypeItems(dataItems: List<ReminderHeaderEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = reminderHeaderItemViewType.typeId, dataItem = it) } }

        // Today and upcoming reminders use separate view types. Nothing here decides which
        // reminders go to which, so the caller splits them before these calls.
        fun withReminderTodayItemViewTypeItem(dataItem: ReminderTodayEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = reminderTodayItemViewType.typeId, dataItem = dataItem) }

        fun withReminderTodayItemViewTypeItems(dataItems: List<ReminderTodayEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = reminderTodayItemViewType.typeId, dataItem = it) } }

        fun withReminderUpcomingItemViewTypeItem(dataItem: ReminderUpcomingEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = reminderUpcomingItemViewType.typeId, dataItem = dataItem) }

        // The mapped list is built first and then appended in one step. A list [p, q, r] therefore
        // lands as three consecutive rows at the end of content.
        fun withReminderUpcomingItemViewTypeItems(dataItems: List<ReminderUpcomingEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = reminderUpcomingItemViewType.typeId, dataItem = it) } }

    }

}
