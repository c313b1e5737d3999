/*
 * Builds a RecognitionMetrics for the dependency container. The function gets a scope and
 * definition parameters, resolves a RemoteManager from that scope and passes it to the
 * constructor.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import kotlin.jvm.functions.Function2
import org.belrelix.wtplant.api.RemoteManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.RecognitionMetrics

object RecognitionMetricsFactory : Function2<Scope, DefinitionParameters, RecognitionMetrics> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RecognitionMetrics {
        // The parameters are never read, and the RemoteManager must already be defined in the
        // scope or the lookup fails.
        return RecognitionMetrics(scope.get<RemoteManager>())
    }
}
