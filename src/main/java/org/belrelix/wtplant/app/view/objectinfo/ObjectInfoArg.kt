/*
 * Holds the shared key name for object info parameters.
 */
package org.belrelix.wtplant.app.view.objectinfo

object ObjectInfoArg {
    const val OBJECT_INFO_PARAMS = "object_info_params"
}
