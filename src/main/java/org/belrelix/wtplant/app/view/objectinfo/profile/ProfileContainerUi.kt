/*
 * Pairs header items with a list of profile items of any type; both lists default to empty.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile

import org.belrelix.wtplant.app.view.objectinfo.model.ProfileHeaderUi

data class ProfileContainerUi<T>(
    val headerItems: List<ProfileHeaderUi> = emptyList(),
    val profileItems: List<T> = emptyList(),
)
