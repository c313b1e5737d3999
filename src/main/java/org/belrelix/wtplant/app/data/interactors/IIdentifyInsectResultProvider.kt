/*
 * Gives insect results a distinct type without adding any members.
 */
package org.belrelix.wtplant.app.data.interactors

interface IIdentifyInsectResultProvider : IResultRecognitionFunction
