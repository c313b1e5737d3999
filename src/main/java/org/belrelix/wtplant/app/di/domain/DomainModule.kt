/*
 * Declares full and light Koin domain modules, each combining use-case and interactor
 * registrations of the matching variant.
 */
package org.belrelix.wtplant.app.di.domain

import org.koin.dsl.module

val domainModule = module {
    useCasesModuleDependencies()
    interactorModuleDependencies()
}

val domainModulesLight = module {
    useCasesModuleDependenciesLight()
    interactorModuleDependenciesLight()
}
