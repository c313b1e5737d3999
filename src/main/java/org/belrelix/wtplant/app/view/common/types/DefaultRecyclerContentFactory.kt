/*
 * Turns typed screen entries into an ordered list of rows, each row pairing one entry with the
 * typeId of a view-type object. A factory creates one instance of each of its 21 view types when
 * it is constructed, and the same instances are listed in types. A caller gets a DataBuilder from
 * newDataBuilder and calls its with methods in the order the rows should appear. The caller then
 * calls build to take a read-only copy of the rows. DataBuilder is an inner class, so every row's
 * typeId is read from the factory that created that builder.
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
import org.belrelix.wtplant.app.view.home.adapter.notification.NotificationEntry
import org.belrelix.wtplant.app.view.home.adapter.notification.NotificationItemViewType
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderGroupHeaderEntry
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderGroupHeaderItemViewType
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderHeaderEntry
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderHeaderItemViewType
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderTodayEntry
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderTodayItemViewType
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderUpcomingEntry
import org.belrelix.wtplant.app.view.home.adapter.reminder.ReminderUpcomingItemViewType
import org.belrelix.wtplant.app.view.home.dialog.adapter.FavoriteEntry
import org.belrelix.wtplant.app.view.home.dialog.adapter.FavoriteItemViewType
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter.BtnWikiEntry
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter.BtnWikiReadMoreItemViewType
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter.HeaderEntry
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter.HeaderItemViewType
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter.TextEntry
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter.TextItemViewType
import org.belrelix.wtplant.app.view.onboarding.adapter.feature.FeaturePageEntry
import org.belrelix.wtplant.app.view.onboarding.adapter.feature.FeaturePageItemViewType
import org.belrelix.wtplant.app.view.onboarding.adapter.subscription.SubscriptionPage003Entry
import org.belrelix.wtplant.app.view.onboarding.adapter.subscription.SubscriptionPage003ItemViewType
import org.belrelix.wtplant.app.view.onboarding.adapter.subscription.SubscriptionPage004Entry
import org.belrelix.wtplant.app.view.onboarding.adapter.subscription.SubscriptionPage004ItemViewType
import org.belrelix.wtplant.app.view.onboarding.adapter.subscription.SubscriptionPage005Entry
import org.belrelix.wtplant.app.view.onboarding.adapter.subscription.SubscriptionPage005ItemViewType

import recycler.FavoriteItemMapping
import recycler.FavoriteItemMapping.FavoriteItemRow
import recycler.FavoriteItemType
import recycler.RecyclerEntry

/**
 * The only state here is the view-type instances. Row content lives in the builders this factory
 * hands out, so one factory can serve several builders and none of them sees another's rows.
 */
class DefaultRecyclerContentFactory {

    /**
     * Each view type is created once per factory and is shared by every builder from that factory
     * and by types. A row's typeId is read from these fields when the row is added, not cached in
     * the builder.
     */
    private val featurePageItemViewType = FeaturePageItemViewType()
    /**
     * The subscription page fields are declared in the order 003, 005, 004, and types lists them
     * in that same order. Builder rows follow call order, so this declaration order has no effect
     * on row order.
     */
    private val subscriptionPage003ItemViewType = SubscriptionPage003ItemViewType()
    private val subscriptionPage005ItemViewType = SubscriptionPage005ItemViewType()
    private val subscriptionPage004ItemViewType = SubscriptionPage004ItemViewType()
    private val actionsItemViewType = ActionsItemViewType()
    private val notificationItemViewType = NotificationItemViewType()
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
    private val favoriteItemViewType = FavoriteItemViewType()
    private val textItemViewType = TextItemViewType()
    private val headerItemViewType = HeaderItemViewType()
    private val btnWikiReadMoreItemViewType = BtnWikiReadMoreItemViewType()

    /**
     * Declared inner so its methods can read the enclosing factory's view-type fields. Each
     * instance keeps a reference to that factory and fills a list of its own.
     */
    inner class DataBuilder {
        // Rows build up here in call order and are never removed or deduplicated. Adding the same
        // entry twice yields two rows.
        private val content = mutableListOf<FavoriteItemRow>()

        // Appends one row at the current end and returns this builder, so calls chain. For
        // example, withFeaturePageItemViewTypeItem(a).withFeaturePageItemViewTypeItem(b) leaves a
        // at index 0 and b at index 1.
        fun withFeaturePageItemViewTypeItem(dataItem: FeaturePageEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    featurePageItemViewType.typeId,
                    dataItem
                )
            )
        }

        // Maps the list to rows in its own order and adds them with one addAll. An empty list adds
        // nothing and still returns the builder.
        fun withFeaturePageItemViewTypeItems(dataItems: List<FeaturePageEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            featurePageItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // The parameter accepts only SubscriptionPage003Entry, so through this method this view
        // type's typeId can only be paired with that entry class.
        fun withSubscriptionPage003ItemViewTypeItem(dataItem: SubscriptionPage003Entry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    subscriptionPage003ItemViewType.typeId,
                    dataItem
                )
            )
        }

        // Given [x, y] after two earlier rows, x lands at index 2 and y at index 3.
        fun withSubscriptionPage003ItemViewTypeItems(dataItems: List<SubscriptionPage003Entry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            subscriptionPage003ItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // Nothing here enforces an order among the subscription pages. A 005 row goes wherever the
        // caller's sequence of calls puts it.
        fun withSubscriptionPage005ItemViewTypeItem(dataItem: SubscriptionPage005Entry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    subscriptionPage005ItemViewType.typeId,
                    dataItem
                )
            )
        }

        // Every row produced from this list carries the same typeId, read once for each element
        // inside map.
        fun withSubscriptionPage005ItemViewTypeItems(dataItems: List<SubscriptionPage005Entry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            subscriptionPage005ItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // Follows the same append-and-return pattern as the other single-item methods.
        fun withSubscriptionPage004ItemViewTypeItem(dataItem: SubscriptionPage004Entry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    subscriptionPage004ItemViewType.typeId,
                    dataItem
                )
            )
        }

        // The rows are new objects collected into a new list, so later changes to the dataItems
        // list itself do not alter rows already added.
        fun withSubscriptionPage004ItemViewTypeItems(dataItems: List<SubscriptionPage004Entry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            subscriptionPage004ItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // Kinds may be mixed freely. An actions row can sit between rows of any other view type,
        // because content holds every kind in one list.
        fun withActionsItemViewTypeItem(dataItem: ActionsEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    actionsItemViewType.typeId,
                    dataItem
                )
            )
        }

        // Duplicates inside dataItems are kept, so [e, e] adds two rows.
        fun withActionsItemViewTypeItems(dataItems: List<ActionsEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            actionsItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // Nothing checks whether an equal row already exists, so each call adds another one.
        fun withNotificationItemViewTypeItem(dataItem: NotificationEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    notificationItemViewType.typeId,
                    dataItem
                )
            )
        }

        // map finishes before addAll runs. If creating any row throws, none of the rows from this
        // call reach content.
        fun withNotificationItemViewTypeItems(dataItems: List<NotificationEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            notificationItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // apply returns this same builder, not a copy. Chaining the result and ignoring it have
        // identical effects.
        fun withDailyInsightItemViewTypeItem(dataItem: DailyInsightEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    dailyInsightItemViewType.typeId,
                    dataItem
                )
            )
        }

        // With three entries passed to a builder that already holds five rows, content ends with
        // eight rows, and the new ones sit at indexes 5 to 7.
        fun withDailyInsightItemViewTypeItems(dataItems: List<DailyInsightEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            dailyInsightItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // Adding this row does not clear or replace any earlier rows, whatever their kind.
        fun withNoPlantsItemViewTypeItem(dataItem: NoPlantsEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    noPlantsItemViewType.typeId,
                    dataItem
                )
            )
        }

        // An empty dataItems list leaves content unchanged.
        fun withNoPlantsItemViewTypeItems(dataItems: List<NoPlantsEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            noPlantsItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // Writes to the same list as every other with method on this builder instance.
        fun withNoRemindersItemViewTypeItem(dataItem: NoRemindersEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    noRemindersItemViewType.typeId,
                    dataItem
                )
            )
        }

        // Content grows by exactly dataItems.size.
        fun withNoRemindersItemViewTypeItems(dataItems: List<NoRemindersEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            noRemindersItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // A header row is an ordinary row here. Any grouping under it exists only through the
        // order of the calls that follow.
        fun withReminderHeaderItemViewTypeItem(dataItem: ReminderHeaderEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    reminderHeaderItemViewType.typeId,
                    dataItem
                )
            )
        }

        // Several header rows may be added in a row, and the builder does not reject consecutive
        // headers.
        fun withReminderHeaderItemViewTypeItems(dataItems: List<ReminderHeaderEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            reminderHeaderItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // The entry is stored as given. The builder neither inspects nor sorts it.
        fun withReminderUpcomingItemViewTypeItem(dataItem: ReminderUpcomingEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    reminderUpcomingItemViewType.typeId,
                    dataItem
                )
            )
        }

        // Input order is kept as is. If [later, sooner] is passed, later comes first in the built
        // list.
        fun withReminderUpcomingItemViewTypeItems(dataItems: List<ReminderUpcomingEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            reminderUpcomingItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // The group header and the rows meant to follow it are linked only by their positions in
        // content.
        fun withReminderGroupHeaderItemViewTypeItem(dataItem: ReminderGroupHeaderEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    reminderGroupHeaderItemViewType.typeId,
                    dataItem
                )
            )
        }

        // Each element becomes its own row. No element is merged with a neighbour.
        fun withReminderGroupHeaderItemViewTypeItems(dataItems: List<ReminderGroupHeaderEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            reminderGroupHeaderItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // Same append-and-return pattern. The row takes this factory's reminderTodayItemViewType
        // typeId.
        fun withReminderTodayItemViewTypeItem(dataItem: ReminderTodayEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    reminderTodayItemViewType.typeId,
                    dataItem
                )
            )
        }

        // Passing a one-element list has the same effect as one call to the matching single-item
        // method.
        fun withReminderTodayItemViewTypeItems(dataItems: List<ReminderTodayEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            reminderTodayItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // The builder does not remove other rows when this one is added. Keeping conflicting rows
        // out is the caller's job.
        fun withNoTasksItemViewTypeItem(dataItem: NoTasksEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    noTasksItemViewType.typeId,
                    dataItem
                )
            )
        }

        // An empty list is accepted and adds no row.
        fun withNoTasksItemViewTypeItems(dataItems: List<NoTasksEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            noTasksItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // This row stays in the built list until a new builder is used. The builder has no way to
        // remove it once it is added.
        fun withLoadingRemindersItemViewTypeItem(dataItem: LoadingRemindersEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    loadingRemindersItemViewType.typeId,
                    dataItem
                )
            )
        }

        // Adds one row per entry in the list's order.
        fun withLoadingRemindersItemViewTypeItems(dataItems: List<LoadingRemindersEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            loadingRemindersItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // Appends a single row that pairs the entry with accountItemViewType's typeId.
        fun withAccountItemViewTypeItem(dataItem: AccountEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    accountItemViewType.typeId,
                    dataItem
                )
            )
        }

        // A builder holding two rows that receives [p, q] ends with p at index 2 and q at index 3.
        fun withAccountItemViewTypeItems(dataItems: List<AccountEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            accountItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // No limit is placed on how many rows of this kind one builder holds.
        fun withBannerItemViewTypeItem(dataItem: BannerEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    bannerItemViewType.typeId,
                    dataItem
                )
            )
        }

        // Creates rows from the whole list before adding any of them, then appends them at the
        // end.
        fun withBannerItemViewTypeItems(dataItems: List<BannerEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            bannerItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // The typeId comes from the FavoriteItemViewType instance owned by this factory, and that
        // same instance appears in types.
        fun withFavoriteItemViewTypeItem(dataItem: FavoriteEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    favoriteItemViewType.typeId,
                    dataItem
                )
            )
        }

        // Entries are kept in input order, and duplicates are not filtered out.
        fun withFavoriteItemViewTypeItems(dataItems: List<FavoriteEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            favoriteItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // Appends one row, leaving earlier rows in place.
        fun withTextItemViewTypeItem(dataItem: TextEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    textItemViewType.typeId,
                    dataItem
                )
            )
        }

        // Each element of the list becomes one row at the end, in order.
        fun withTextItemViewTypeItems(dataItems: List<TextEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            textItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // A header row carries no link to the rows after it. Only the call order places it above
        // them.
        fun withHeaderItemViewTypeItem(dataItem: HeaderEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    headerItemViewType.typeId,
                    dataItem
                )
            )
        }

        // Produces dataItems.size rows, all with the same typeId.
        fun withHeaderItemViewTypeItems(dataItems: List<HeaderEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            headerItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // The entry type here is BtnWikiEntry, paired with btnWikiReadMoreItemViewType's typeId.
        fun withBtnWikiReadMoreItemViewTypeItem(dataItem: BtnWikiEntry) = apply {
            content.add(
                FavoriteItemMapping.FavoriteItemRow(
                    btnWikiReadMoreItemViewType.typeId,
                    dataItem
                )
            )
        }

        // The rows are appended after everything already in content, so calling this last places
        // them at the end of the built list.
        fun withBtnWikiReadMoreItemViewTypeItems(dataItems: List<BtnWikiEntry>) =
            apply {
                content.addAll(
                    dataItems.map { dataItem ->
                        FavoriteItemMapping.FavoriteItemRow(
                            btnWikiReadMoreItemViewType.typeId,
                            dataItem
                        )
                    }
                )
            }

        // Returns a new read-only copy of content, so rows added after build do not appear in it.
        // The builder keeps its rows, so a second build returns them again along with any added
        // since.
        fun build(): List<FavoriteItemRow> {
            return content.toList()
        }
    }

    /**
     * Lists the same instances the builder reads typeIds from, so every typeId that appears in a
     * built row belongs to an element here. The out projection lets one list hold view types for
     * different entry subtypes. It must stay below the fields, because Kotlin runs property
     * initializers from top to bottom and would otherwise capture nulls.
     */
    val types = listOf<FavoriteItemType<out RecyclerEntry>>(
        featurePageItemViewType,
        subscriptionPage003ItemViewType,
        subscriptionPage005ItemViewType,
        subscriptionPage004ItemViewType,
        actionsItemViewType,
        notificationItemViewType,
        dailyInsightItemViewType,
        noPlantsItemViewType,
        noRemindersItemViewType,
        reminderHeaderItemViewType,
        reminderUpcomingItemViewType,
        reminderGroupHeaderItemViewType,
        reminderTodayItemViewType,
        noTasksItemViewType,
        loadingRemindersItemViewType,
        accountItemViewType,
        bannerItemViewType,
        favoriteItemViewType,
        textItemViewType,
        headerItemViewType,
        btnWikiReadMoreItemViewType,
    )

    /**
     * Each call returns a fresh, empty builder bound to this factory. Builders made this way share
     * no rows with one another.
     */
    fun newDataBuilder() = DataBuilder()
}
