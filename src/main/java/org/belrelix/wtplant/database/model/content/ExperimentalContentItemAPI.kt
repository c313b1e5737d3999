package org.belrelix.wtplant.database.model.content

/**
 * Marks the bookmark-with-content view.
 */
annotation class ExperimentalContentItemAPI
