/*
 * Holds the argument key for object info v2 parameters.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2

object ObjectInfoV2Arg {
	const val OBJECT_INFO_V2_PARAMS = "object_info_v2_params"
}
