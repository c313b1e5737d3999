/*
 * Badge flag for one tab, off unless enabled is passed.
 */
package org.belrelix.wtplant.app.view.plants.model

data class TabBadgeUi(
    val enabled: Boolean = false,
    val tab: MyPlantsTabUi
)
