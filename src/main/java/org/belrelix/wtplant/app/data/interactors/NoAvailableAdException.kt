/*
 * A single shared exception instance, reporting that no advertisement is available.
 */
package org.belrelix.wtplant.app.data.interactors

object NoAvailableAdException : Exception("There is no available advertisement")
