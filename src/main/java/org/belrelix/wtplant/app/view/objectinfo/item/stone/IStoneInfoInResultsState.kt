/*
 * Joins the stone info state flow and profile action callbacks.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.stone

interface IStoneInfoInResultsState : IStoneDataStateProvider, IStoneProfileActions
