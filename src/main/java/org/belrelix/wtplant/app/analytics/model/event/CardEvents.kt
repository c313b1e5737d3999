/*
 * Declares only two file-private constants: a from key and a plantCard value.
 */
package org.belrelix.wtplant.app.analytics.model.event

private const val ARG_FROM = "from"
private const val VALUE_PLANT_CARD = "plantCard"
