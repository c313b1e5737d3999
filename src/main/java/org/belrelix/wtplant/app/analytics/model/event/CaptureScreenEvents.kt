/*
 * Holds only a private key name, "mode", visible within this file alone.
 */
package org.belrelix.wtplant.app.analytics.model.event

private const val ARG_MODE = "mode"
