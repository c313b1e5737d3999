/*
 * Declares no members of its own, only the state provider and profile actions.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.mushroom

interface IMushroomInfoState : IMushroomDataStateProvider, IMushroomProfileActions
