/*
 * Applies a water-calculator result to a favorite plant. It looks the favorite up by local id,
 * then enables its watering reminder and sets the new interval on it, then writes a journal
 * record, then stores the calculation. The journal step reads the stored calculation before it is
 * overwritten, so the order of the three calls in addWateringCalculation matters. Separately,
 * favorites passed to onAddedFavorite are relayed to collectors of addedFavoriteFlow.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.belrelix.wtplant.app.data.model.WaterCalculatorResult
import org.belrelix.wtplant.app.data.model.WateringCalculation
import org.belrelix.wtplant.app.data.model.journal.JournalRecordType
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IJournalRecordsRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.repository.IWaterCalculatorRepository

class WaterCalculatorResultInteractor(
    private val remindersRepository: IReminderRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val waterCalculatorRepository: IWaterCalculatorRepository,
    private val journalRecordsRepository: IJournalRecordsRepository,
) : IWaterCalculatorResultInteractor {

    /**
     * Created with default settings, so it has no replay and no buffer: emit suspends until every
     * current collector has taken the value, and a value emitted with no collectors is lost.
     */
    private val _addedFavoriteFlow = MutableSharedFlow<FavoritePlant>()
    override val addedFavoriteFlow: SharedFlow<FavoritePlant> = _addedFavoriteFlow.asSharedFlow()

    private suspend fun addWateringCalculationJournalRecord(
        favoritePlant: FavoritePlant,
        wateringCalculation: WateringCalculation
    ) {
        // Must run before saveWateringCalculation, because a calculation already stored for this
        // plant makes wasSet false.
        val isFirstWateringCalculation = waterCalculatorRepository.getWateringCalculation(favoritePlant.id) == null
        val recordContent = JournalRecordType.WateringCalculation(
            repeatIntervalInMs = wateringCalculation.repeatIntervalInMs,
            waterAmount = wateringCalculation.waterAmount,
            wasSet = isFirstWateringCalculation
        )
        journalRecordsRepository.addRecord(recordContent, favoritePlant.id, favoritePlant.localId)
    }

    /**
     * Only updates an existing watering reminder; if the plant has none, no reminder is created
     * and the call does nothing.
     */
    private suspend fun updateReminderWithNewInterval(favoritePlantLocalId: String?, newRepeatIntervalInMs: Long) {
        getWateringReminder(favoritePlantLocalId)?.let { prevReminder ->

            val reminder = prevReminder.copy(
                isEnabled = true,
                repeatIntervalInMls = newRepeatIntervalInMs,
            )

            // Skips the write when the copy equals the stored reminder, i.e. the interval is
            // unchanged and isEnabled was already true.
            if (reminder != prevReminder) {
                remindersRepository.updateReminder(reminder)
            }
        }
    }

    override suspend fun addWateringCalculation(calculationResult: WaterCalculatorResult, favoriteLocalId: String) {
        // When no favorite matches favoriteLocalId, the whole call is a no-op: no reminder change,
        // journal record or saved calculation.
        favoriteRepository.getFavoriteByLocalId(favoriteLocalId)?.let {
            val wateringCalculation = WateringCalculation(
                favoriteId = it.id,
                favoriteLocalId = it.localId,
                waterAmount = calculationResult.waterAmount,
                repeatIntervalInMs = calculationResult.repeatIntervalInMs,
                potWidth = calculationResult.potWidth,
                potHeight = calculationResult.potHeight,
                humidity = calculationResult.humidity,
                temperature = calculationResult.temperature,
            )

            // The new interval comes straight from the result. For example, an interval of
            // 259200000 ms (three days) replaces the reminder's old interval and also switches the
            // reminder on.
            updateReminderWithNewInterval(it.localId, wateringCalculation.repeatIntervalInMs)
            addWateringCalculationJournalRecord(it, wateringCalculation)
            waterCalculatorRepository.saveWateringCalculation(wateringCalculation)
        }
    }

    override suspend fun getWateringReminder(favoriteLocalId: String?): PlantReminder? {
        // Reminders of other types are skipped. If several watering reminders exist, only the
        // first in repository order is used, and null is returned when there are none.
        return remindersRepository.allRemindersByFavoriteLocalId(favoriteLocalId).firstOrNull {
            it.reminderType == ReminderTypeDomain.WATERING
        }
    }

    override suspend fun onAddedFavorite(favorite: FavoritePlant) {
        // Suspends the caller while collectors receive the favorite.
        _addedFavoriteFlow.emit(favorite)
    }
}
