/*
 * Row kinds for the plants list: a weather banner, and plant rows with or without animation.
 */
package org.belrelix.wtplant.app.view.plants.plant.model

sealed class PlantItemUi {

    data object WeatherBanner : PlantItemUi()

    class Plant(val plantWithReminders: PlantWithRemindersUi) : PlantItemUi()

    class PlantWithAnimation(
        val plantWithReminders: PlantWithRemindersUi,
    ) : PlantItemUi()

}
