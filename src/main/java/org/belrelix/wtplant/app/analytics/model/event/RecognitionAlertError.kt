/*
 * Sealed marker interface shared by recognition alert error events such as RecognitionLess960.
 */
package org.belrelix.wtplant.app.analytics.model.event

sealed interface RecognitionAlertError
