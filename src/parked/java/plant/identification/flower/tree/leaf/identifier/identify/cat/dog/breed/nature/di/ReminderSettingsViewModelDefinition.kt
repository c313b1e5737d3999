/*
 * Creates a ReminderSettingsViewModel from the reminder repository and analytics, both resolved
 * from the scope with no definition parameters.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ReminderRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.settings.ReminderSettingsViewModel

object ReminderSettingsViewModelDefinition : (Scope, DefinitionParameters) -> ReminderSettingsViewModel {

    /**
     * Each get uses a null qualifier and forwards no parameters, so only the default binding of
     * each type is considered and a missing one fails creation.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReminderSettingsViewModel =
        ReminderSettingsViewModel(
            reminderRepository = scope.get(ReminderRepository::class, null, null),
            analytics = scope.get(Analytics::class, null, null),
        )
}
