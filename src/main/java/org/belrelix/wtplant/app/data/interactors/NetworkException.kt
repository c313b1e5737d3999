/*
 * A single shared exception instance, reporting that the network is unavailable.
 */
package org.belrelix.wtplant.app.data.interactors

object NetworkException : Exception("Network is not available")
