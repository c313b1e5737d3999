/*
 * Builds an AuthRepositoryImpl for Koin by pulling its five collaborators from the resolving
 * scope: the plant database, the remote manager, the favorites repository, the type imported as t,
 * and the consult purchase manager. Nothing is read from the passed parameters, so callers need
 * supply none.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import g.i0.t

import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.database.WTPlantDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.ConsultPurchaseManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.AuthRepositoryImpl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.AuthRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FavoriteRepository

object AuthRepositoryDefinition : (Scope, DefinitionParameters) -> AuthRepository {

    /**
     * Uses the reified get with no qualifier, so each dependency must have a default binding in
     * the scope's graph or creation fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthRepository =
        AuthRepositoryImpl(
            wtPlantDatabase = scope.get<WTPlantDatabase>(),
            remoteManager = scope.get<RemoteManager>(),
            favoriteRepository = scope.get<FavoriteRepository>(),
            gson = scope.get<t>(),
            consultPurchaseManager = scope.get<ConsultPurchaseManager>()
        )
}
