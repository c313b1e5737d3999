/*
 * Creates a ReminderDetailsViewModel from three caller-supplied values and four scope lookups. The
 * first three definition parameters become the task id, title and description in that order, while
 * the reminder, favorites and object repositories and analytics come from the scope.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FavoriteRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ObjectRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ReminderRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.details.ReminderDetailsViewModel

object ReminderDetailsViewModelDefinition : (Scope, DefinitionParameters) -> ReminderDetailsViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReminderDetailsViewModel {
        // Each positional parameter is cast to its constructor type, so a caller must pass id,
        // then title, then description; fewer than three values, or another order, fails at
        // creation.
        return ReminderDetailsViewModel(
            taskId = parameters[0],
            taskTitle = parameters[1],
            taskDescription = parameters[2],
            reminderRepository = scope.get(ReminderRepository::class, null, null),
            favoriteRepository = scope.get(FavoriteRepository::class, null, null),
            analytics = scope.get(Analytics::class, null, null),
            objectRepository = scope.get(ObjectRepository::class, null, null),
        )
    }
}
