/*
 * Packs many unrelated single-argument functions into one Function1 class, and the integer given
 * at construction picks which branch invoke runs. Branches 0–17 pass a Continuation2 to a DAO
 * implementation method. The other branches either check the argument type and return a constant,
 * build a position from a two-element list, or register a Koin singleton. Any unlisted caseIndex
 * tests whether an Entry is not an ExcludedEntry. The argument must have the type its branch casts
 * to, or invoke throws.
 */
package org.belrelix.wtplant.database.dao

import com.bumptech.glide.n_2
import db.Continuation2
import app.lambda.DrawScope
import entry.Entry
import entry.ExcludedEntry
import kotlin.jvm.functions.Function1
import kotlin.reflect.KClass
import ml.AdaptedLambda
import offset.ListPosition
import offset.PositionDefaults
import offset.PositionHolder
import org.belrelix.wtplant.app.view.account.createSingleFactory
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2.adapter.VacationModePdfPagesPreviewAdapter
import org.belrelix.wtplant.html.banner.di.HtmlBannerComponent
import org.belrelix.wtplant.html.banner.ext.noopComponentBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import position.ConstructorMarker
import position.GridPosition
import scope.ScopeReceiver
import sh.SingletonDependency

// Runs one of several single-argument functions, chosen by caseIndex.
class DaoDispatchFunction(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {

    // Always selects the ScopeReceiver case; the marker is ignored.
    constructor(i: Int, marker: ConstructorMarker?) : this(22)

    /**
     * caseIndex is fixed per instance, so each instance acts as one function; for example,
     * caseIndex 21 with listOf(3, 4) returns GridPosition(3, 4).
     */
    override fun invoke(p: Any?): Any? = when (caseIndex) {
        // Cases 0–17 cast the argument to Continuation2 and return the DAO method's result
        // unchanged.
        0 -> HistoryRecognitionDao_Impl.connectionTask(p as Continuation2)
        1 -> HistoryRecognitionDao_Impl.connectionCall(p as Continuation2)
        2 -> HtmlBannersDao_Impl.connectionTask(p as Continuation2)
        3 -> JournalRecordDao_Impl.connectionTask(p as Continuation2)
        4 -> JournalRecordDao_Impl.connectionCall(p as Continuation2)
        5 -> ObjectInfoDao_Impl.connectionTask(p as Continuation2)
        6 -> RecognitionDao_Impl.connectionTask(p as Continuation2)
        7 -> RecognitionDao_Impl.connectionCall(p as Continuation2)
        8 -> ReminderDao_Impl.connectionTask(p as Continuation2)
        9 -> ReminderDao_Impl.connectionCall(p as Continuation2)
        10 -> SearchHistoryDao_Impl.connectionTask(p as Continuation2)
        11 -> SearchHistoryDao_Impl.connectionCall(p as Continuation2)
        12 -> SearchHistoryDao_Impl.connectionAction(p as Continuation2)
        13 -> SearchTopHistoryDao_Impl.connectionTask(p as Continuation2)
        14 -> WateringCalculationDao_Impl.connectionTask(p as Continuation2)
        15 -> WeatherDao_Impl.connectionTask(p as Continuation2)
        16 -> WeatherDao_Impl.connectionCall(p as Continuation2)
        17 -> WeatherDao_Impl.connectionAction(p as Continuation2)
        18 -> noopComponentBuilder(p as HtmlBannerComponent.Builder)
        19 -> {
            // The cast only checks the type; the result is null for every Int.
            p as Int
            null
        }
        20 -> {
            // Only the cast runs here; the result is Unit.
            p as DrawScope
            Unit
        }
        21 -> {
            val list = p as List<*>
            // Elements may be any Number, and toInt truncates, so 2.9 becomes 2; a list with fewer
            // than two elements throws IndexOutOfBoundsException.
            GridPosition((list[0] as Number).toInt(), (list[1] as Number).toInt())
        }
        22 -> {
            p as ScopeReceiver
            Unit
        }
        // The argument is cast to n_2 and applyRoundCorners' result is returned.
        23 -> VacationModePdfPagesPreviewAdapter.ItemVacationModePagePreviewViewHolder.applyRoundCorners(p as n_2<*>)
        24 -> {
            p as DrawScope
            Unit
        }
        25 -> {
            val list = p as List<*>
            // Same unpacking as case 21, but it builds a ListPosition.
            ListPosition((list[0] as Number).toInt(), (list[1] as Number).toInt())
        }
        26 -> {
            p as Int
            // Returns an empty list whatever the Int.
            emptyList<Any?>()
        }
        27 -> {
            // The branch returns -1 for any Int.
            p as Int
            val holder: PositionHolder = PositionDefaults.holder
            -1
        }
        28 -> {
            val module = p as Module
            val definition = AdaptedLambda(14)
            // The singleton for SingletonDependency is bound in the root scope, with no qualifier
            // and no secondary types, and built by AdaptedLambda(14).
            val rootScopeQualifier: StringQualifier = ScopeRegistry.rootScopeQualifier
            val kind = Kind.Singleton
            val secondaryTypes = emptyList<KClass<*>>()
            val factory: SingleInstanceFactory<SingletonDependency> = createSingleFactory(
                BeanDefinition(rootScopeQualifier, SingletonDependency::class, null, definition, kind, secondaryTypes),
                module
            )
            // Modules flagged for eager creation also queue the factory, so the singleton is made
            // when Koin starts.
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
            // The branch returns Unit, not the KoinDefinition.
            Unit
        }
        else -> (p as Entry) !is ExcludedEntry
    }
}
