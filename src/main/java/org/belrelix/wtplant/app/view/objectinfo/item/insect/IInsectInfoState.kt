/*
 * Joins insect profile state and profile actions, and declares nothing beyond them.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.insect

interface IInsectInfoState : IInsectDataStateProvider, IInsectProfileActions
