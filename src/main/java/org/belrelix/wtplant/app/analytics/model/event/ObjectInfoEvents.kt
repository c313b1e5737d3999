/*
 * Declares two parameter key names that are visible only inside this file.
 */
package org.belrelix.wtplant.app.analytics.model.event

private const val ARG_TYPE = "type"
private const val ARG_FROM = "from"
