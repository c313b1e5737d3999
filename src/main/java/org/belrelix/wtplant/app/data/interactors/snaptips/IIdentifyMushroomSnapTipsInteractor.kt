/*
 * Adds no members; gives mushroom tips their own interface type.
 */
package org.belrelix.wtplant.app.data.interactors.snaptips

interface IIdentifyMushroomSnapTipsInteractor : IBaseSnapTipsInteractor
