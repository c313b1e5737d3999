/*
 * Adds no members; gives stone tips their own interface type.
 */
package org.belrelix.wtplant.app.data.interactors.snaptips

interface IIdentifyStoneSnapTipsInteractor : IBaseSnapTipsInteractor
