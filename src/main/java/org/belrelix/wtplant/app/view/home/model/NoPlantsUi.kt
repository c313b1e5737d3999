/*
 * Data-free singleton; its type alone signals the no-plants case.
 */
package org.belrelix.wtplant.app.view.home.model

object NoPlantsUi
