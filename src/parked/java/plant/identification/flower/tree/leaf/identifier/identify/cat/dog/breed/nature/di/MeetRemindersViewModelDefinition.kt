/*
 * Creates a MeetRemindersViewModel whose one dependency, the shared preferences manager, is
 * resolved from the scope.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.info.MeetRemindersViewModel

object MeetRemindersViewModelDefinition : (Scope, DefinitionParameters) -> MeetRemindersViewModel {

    /**
     * Definition parameters are ignored; a null qualifier picks the unnamed
     * SharedPreferencesManager binding, and its absence makes creation fail.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MeetRemindersViewModel =
        MeetRemindersViewModel(
            sharedPreferencesManager = scope.get(SharedPreferencesManager::class, null, null),
        )
}
