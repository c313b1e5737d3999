/*
 * Drives the moon phase screen: it keeps a start date and a selected date, both set to midday, and
 * rebuilds one UI state from them whenever the premium status emits, a day is tapped or a calendar
 * date is chosen. Each rebuild computes the selected day's phase with Moon, a strip of seven days
 * from the start date, and tips that are unlocked only for today or for premium users. Clicks
 * navigate to the info, calendar or subscription screens, and a one-shot channel asks the view to
 * scroll to the selected day. Opening and clearing the screen are both reported to the analytics
 * tracker.
 */
package org.belrelix.wtplant.app.view.moon_phases

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.Calendar
import org.belrelix.wtplant.app.analytics.trackers.IMoonPhaseEventsTracker
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.isPremium
import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.utils.isToday
import org.belrelix.wtplant.app.utils.toCalendarMillis
import org.belrelix.wtplant.app.utils.toMiddayTime
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.moon_phases.calculator.Moon
import org.belrelix.wtplant.app.view.moon_phases.calendar.MoonPhasesCalendarFragment
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class MoonPhasesViewModel(
    private val source: MoonPhasesSource,
    private val premiumStateRepository: IPremiumStateRepository,
    private val trackerMoonPhaseEvents: IMoonPhaseEventsTracker,
) : BaseViewModel() {

    //region States
    private val _startDate = MutableStateFlow(Calendar.getInstance().toMiddayTime())

    /**
     * Starts equal to the start date, so the first strip highlights its first day.
     */
    private val _selectedDate = MutableStateFlow(_startDate.value)
    /**
     * Stays null until the premium flow first emits, so onTipsCardClicked does nothing before
     * then.
     */
    private val _state = MutableStateFlow<MoonPhaseStateUi?>(null)
    val state: StateFlow<MoonPhaseStateUi?> = _state.asStateFlow()

    /**
     * Buffered, so a scroll request sent while nothing is collecting is held for the view instead
     * of being dropped.
     */
    private val _scrollToSelectedDayEvent = Channel<Unit>(Channel.BUFFERED)
    val scrollToSelectedDayEvent: Flow<Unit> = _scrollToSelectedDayEvent.receiveAsFlow()
    //endregion

    //region Init
    init {
        trackerMoonPhaseEvents.trackViewMoonPhaseScreen(source.toAnalytic())

        // Every premium change rebuilds the whole state with the emitted value rather than reading
        // the repository again.
        premiumStateRepository.isPremiumFlow()
            .onEach { isPremium -> updateState(isPremium) }
            .launchIn(viewModelScope)
    }
    //endregion

    //region Live Cycle
    override fun onCleared() {
        trackerMoonPhaseEvents.trackCloseMoonPhaseScreen()
        super.onCleared()
    }
    //endregion

    //region Click listeners
    fun onInfoBtnClicked() = navigateTo(R.id.action_moonPhasesFragment_to_moonPhasesInfoBottomSheetDialogFragment)

    /**
     * A date picked in the calendar becomes both the new strip start and the selection, so it
     * shows as the first of the seven days.
     */
    fun onNewDateSelectedFromCalendar(date: Calendar) {
        _startDate.value = date.toMiddayTime()
        _selectedDate.value = _startDate.value
        updateState()
        viewModelScope.launch { _scrollToSelectedDayEvent.send(Unit) }
    }

    fun onTipsCardClicked() {
        val value = state.value ?: return
        _state.value = value.copy(isTipsExpanded = !value.isTipsExpanded)
    }

    fun onUnlockTipsBtnClicked() {
        trackerMoonPhaseEvents.trackUnlockTipsClicked(source.toAnalytic())
        navigateTo(
            R.id.action_global_dynamicSubscriptionFragment,
            DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.MOON_CALENDAR),
        )
    }

    /**
     * The calendar is opened on the currently selected date.
     */
    fun onSeeMoreBtnClicked() = navigateTo(
        R.id.action_moonPhasesFragment_to_moonPhasesCalendarFragment,
        MoonPhasesCalendarFragment.buildArgs(_selectedDate.value)
    )

    /**
     * Only the selection changes; the seven-day strip keeps its start date.
     */
    fun onDayItemClicked(item: MoonPhaseDayItemUi) {
        _selectedDate.value = item.date
        updateState()
    }
    //endregion

    //region Helper
    private fun updateState(isPremium: Boolean = premiumStateRepository.isPremium()) {
        // Each rebuild passes false for tip expansion, so selecting a day or a premium change
        // collapses the tips card.
        val selectedDate = _selectedDate.value
        val selectedMoonPhase = Moon(selectedDate).phase.toModelUi()
        val isCardUnlocked = selectedDate.isToday() || isPremium
        val selectedDateTextUi = selectedDate.time.toTextUi()
        // Locked cards get five empty placeholder tips instead of the phase's own tips.
        val tips = if (isCardUnlocked) selectedMoonPhase.tips else List(5) { EmptyMoonPhaseTipUi }
        val items = buildDayItems(_startDate.value, selectedDate)
        _state.value = MoonPhaseStateUi(selectedMoonPhase, selectedDateTextUi, isCardUnlocked, false, tips, items)
    }

    private fun buildDayItems(startDate: Calendar, selectedDate: Calendar): List<MoonPhaseDayItemUi> = buildList(7) {
        repeat(7) { offset ->
            val date = startDate.timeInMillis.toCalendarMillis().apply {
                // Adding to DAY_OF_YEAR rolls into the next year: a start of Dec 30 with offset 3
                // gives Jan 2.
                add(Calendar.DAY_OF_YEAR, offset)
            }
            add(
                MoonPhaseDayItemUi(
                    date = date,
                    phase = Moon(date).phase.toModelUi(),
                    isSelected = date == selectedDate,
                    isToday = date.isToday(),
                )
            )
        }
    }
    //endregion
}
