/*
 * Prefix of a map search URL; callers append the query text after it.
 */
package org.belrelix.wtplant.app.view.objectinfo

const val URL_GOOGLE_MAPS: String = "http://maps.google.com/maps?q="
