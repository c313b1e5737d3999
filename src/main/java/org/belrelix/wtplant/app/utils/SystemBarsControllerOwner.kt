package org.belrelix.wtplant.app.utils

/**
 * Lets a component expose the SystemBarsController it holds.
 */
interface SystemBarsControllerOwner {
    val systemBarsController: SystemBarsController
}
