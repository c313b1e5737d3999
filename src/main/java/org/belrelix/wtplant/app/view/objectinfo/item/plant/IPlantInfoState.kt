/*
 * Combines plant state with the profile, care, reminder, journal and light meter callbacks;
 * ILightmeterActions is inherited several times but yields one method.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

interface IPlantInfoState :
    IPlantDataStateProvider,
    IPlantProfileActions,
    IHowToCareActions,
    IRemindersActions,
    IJournalActions,
    ILightmeterActions
