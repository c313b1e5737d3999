/*
 * Declares a single init entry point that takes no arguments and returns nothing.
 */
package org.belrelix.wtplant.app.data.interactors

interface IAppLaunchUserPropertiesInteractor {
    fun init()
}
