/*
 * Combines plant state with the profile, care and health callbacks, without the reminder or
 * journal callbacks.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

interface IPlantInfoInResultsState :
    IPlantDataStateProvider,
    IPlantProfileActions,
    IHowToCareActions,
    IPlantHealthActions
