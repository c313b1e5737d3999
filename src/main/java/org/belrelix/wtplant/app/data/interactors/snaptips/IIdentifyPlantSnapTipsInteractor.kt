/*
 * Adds no members; gives plant tips their own interface type.
 */
package org.belrelix.wtplant.app.data.interactors.snaptips

interface IIdentifyPlantSnapTipsInteractor : IBaseSnapTipsInteractor
