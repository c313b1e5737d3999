/*
 * Builds the data for a vacation-mode PDF from the enabled reminders and their plants. A use case
 * expands those reminders into dated occurrences between a start and an end time. The occurrences
 * are grouped by calendar day and, within each day, by reminder type, with types and special
 * descriptions mapped to string resources. Both PDF methods read the selected language first and
 * hand it, with the groups, to the vacation mode repository. The repository's `Result` is returned
 * unchanged.
 */
package org.belrelix.wtplant.app.data.interactors

import java.io.File
import java.util.Calendar
import kotlinx.coroutines.flow.first
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.VacationModePdf
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.ReminderWithMyPlantImaged
import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc
import org.belrelix.wtplant.app.data.model.reminder.vacation.VacationReminder
import org.belrelix.wtplant.app.data.model.reminder.vacation.VacationRemindersGroup
import org.belrelix.wtplant.app.data.model.reminder.vacation.VacationTypedReminders
import org.belrelix.wtplant.app.data.usecases.reminders.ICalculateRemindersInVacationPeriodUseCase
import org.belrelix.wtplant.app.repository.IDateRepository
import org.belrelix.wtplant.app.repository.ILangRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.repository.IVacationModeRepository
import org.belrelix.wtplant.app.utils.toDayStartTime
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class VacationModePdfInteractor(
    private val vacationModeRepository: IVacationModeRepository,
    private val remindersRepository: IReminderRepository,
    private val langRepository: ILangRepository,
    private val calculateRemindersInVacationPeriodUseCase: ICalculateRemindersInVacationPeriodUseCase,
    private val dateRepository: IDateRepository,
) : IVacationModePdfInteractor {

    /**
     * Takes a single snapshot of the enabled reminders through first(), so later emissions of the
     * flow are not seen. The lambda tells the use case how to stamp each occurrence: it copies the
     * reminder with the computed remindTime.
     */
    override suspend fun calculateRemindersInVacationPeriod(
        start: Calendar,
        end: Calendar,
    ): List<ReminderWithMyPlantImaged> {
        return calculateRemindersInVacationPeriodUseCase.invoke(
            enabledReminders = remindersRepository.enabledRemindersWithPlantFlow().first(),
            start = start,
            end = end
        ) { imagedRemind, remindTime ->
            imagedRemind.copy(remindTime = remindTime)
        }
    }

    override suspend fun getVacationModePdf(start: Calendar, end: Calendar): Result<File> {
        val lang = langRepository.getSelectedLang()
        val remindersGroups = getGroupedRemindersInPeriod(start, end, lang)
        return vacationModeRepository.getVacationModePdf(lang, remindersGroups)
    }

    override suspend fun getVacationModePdfWithPreviews(start: Calendar, end: Calendar): Result<VacationModePdf> {
        val lang = langRepository.getSelectedLang()
        val remindersGroups = getGroupedRemindersInPeriod(start, end, lang)
        return vacationModeRepository.getVacationModePdfWithPreviews(lang, remindersGroups)
    }

    /**
     * Nothing happens when the repository returns no cached PDF. The value returned by delete() is
     * ignored.
     */
    override suspend fun removeVacationModePdf() {
        vacationModeRepository.getCachedVacationModePdf()?.delete()
    }


    private suspend fun getGroupedRemindersInPeriod(
        start: Calendar,
        end: Calendar,
        lang: Lang
    ): List<VacationRemindersGroup> {
        val remindersInPeriod = calculateRemindersInVacationPeriod(start, end)
        val remindersGroups = buildVacationRemindersGroups(remindersInPeriod, lang)
        return remindersGroups
    }

    /**
     * Keys each occurrence by the day start of its remindTime, so occurrences at 09:00 and 18:00
     * on the same date land in one group whose remindTime is that day's start. Days come out in
     * ascending order. Within a day, the typed lists follow the natural sort order of
     * ReminderTypeDomain.
     */
    private fun buildVacationRemindersGroups(
        remindersInPeriod: List<ReminderWithMyPlantImaged>,
        lang: Lang
    ): List<VacationRemindersGroup> = remindersInPeriod
        .groupBy { it.remindTime.toDayStartTime() }
        .map { (date, remindersWithSameDate) ->
            val groupedRemindersByType = remindersWithSameDate.groupBy { it.reminderType }

            val remindersGroup = VacationRemindersGroup(
                date = date.time,
                remindTime = date,
                typedReminders = groupedRemindersByType.map { (remindType, remindersWithSameType) ->
                    VacationTypedReminders(
                        type = remindType,
                        typeName = remindType.toTextUi(),
                        reminders = remindersWithSameType.map { reminderAndPlant ->
                            val reminderDesc = when {
                                reminderAndPlant.customDesc != null -> reminderAndPlant.customDesc.toTextUi()
                                reminderAndPlant.specialDesc != null -> reminderAndPlant.specialDesc?.toTextUi()
                                else -> null
                            }
                            VacationReminder(
                                name = reminderAndPlant.plantName.orEmpty(),
                                description = reminderDesc
                            )
                        }
                    )
                }.sortedBy { it.type }
            )
            remindersGroup
        }.sortedBy { it.remindTime }

    /**
     * The when has no else branch, so adding a reminder type stops compilation until it is given a
     * string resource here.
     */
    private fun ReminderTypeDomain.toTextUi(): TextUi {
        return when(this) {
            ReminderTypeDomain.WATERING -> R.string.watering
            ReminderTypeDomain.MISTING -> R.string.misting
            ReminderTypeDomain.FEEDING -> R.string.feeding
            ReminderTypeDomain.ROTATING -> R.string.rotating
            ReminderTypeDomain.SPECIAL -> R.string.special
        }.toTextUi()
    }

    /**
     * Like the type mapping above, each SpecialDesc value needs its own branch, so a new value
     * must be given a description string before this compiles.
     */
    private fun SpecialDesc.toTextUi(): TextUi {
        return when(this) {
            SpecialDesc.CHECK_PLANT_HEALTH -> R.string.reminders_desc_check_plant
            SpecialDesc.PRUNING -> R.string.reminders_desc_pruning
            SpecialDesc.REPOTTING -> R.string.reminders_desc_repotting
            SpecialDesc.CHECK_LEAVES -> R.string.reminders_desc_check_leaves
            SpecialDesc.CHECK_ROOTS -> R.string.reminders_desc_check_roots
            SpecialDesc.BUY_TOOLS -> R.string.reminders_desc_buy_tools
        }.toTextUi()
    }
}
