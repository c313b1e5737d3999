/*
 * Creates a SharedPreferencesManager that wraps the Android Application object held by Koin.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager

internal object SharedPreferencesManagerDefinition : Function2<Scope, DefinitionParameters, SharedPreferencesManager> {
    /**
     * androidApplication() works only when the Koin container was started with an Android context.
     * Otherwise it throws, and this definition cannot be created.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SharedPreferencesManager = SharedPreferencesManager(scope.androidApplication())
}
