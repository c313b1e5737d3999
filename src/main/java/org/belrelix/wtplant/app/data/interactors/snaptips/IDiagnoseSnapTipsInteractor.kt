/*
 * Adds no members; gives diagnose tips their own interface type.
 */
package org.belrelix.wtplant.app.data.interactors.snaptips

interface IDiagnoseSnapTipsInteractor : IBaseSnapTipsInteractor
