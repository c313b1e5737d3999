/*
 * Declares a scope name string for the object-info V1 view types.
 */
package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter

internal const val VIEW_TYPE_SCOPE_OBJECT_INFO_V1 = "ObjectInfoV1"
