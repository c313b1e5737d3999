/*
 * A stateless singleton diagnose entry that fits both plant profile and HowToCareUi lists.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

object DiagnoseItemUi : 
    PlantProfileUi, 
    HowToCareUi
