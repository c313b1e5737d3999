/*
 * Creates a ConsultationSentViewModel whose only input is the first definition parameter, taken as
 * its state; the scope supplies nothing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.sentdialog.ConsultationSentViewModel

object ConsultationSentViewModelDefinition : (Scope, DefinitionParameters) -> ConsultationSentViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConsultationSentViewModel {
        // Fails at creation if no parameter is passed or its type does not match state.
        return ConsultationSentViewModel(
            state = parameters[0],
        )
    }
}
