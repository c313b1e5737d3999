/*
 * Adds no members; gives insect tips their own interface type.
 */
package org.belrelix.wtplant.app.data.interactors.snaptips

interface IIdentifyInsectSnapTipsInteractor : IBaseSnapTipsInteractor
