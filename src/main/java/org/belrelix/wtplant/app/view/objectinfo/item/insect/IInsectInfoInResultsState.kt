/*
 * Combines the insect state provider and the profile action callbacks into one contract.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.insect

interface IInsectInfoInResultsState : IInsectDataStateProvider, IInsectProfileActions
