/*
 * Picks one reference string for favorites, trying refCommon, then ref2, then ref, else a fixed
 * marker string.
 */
package org.belrelix.wtplant.database.model

private const val REF_IS_EMPTY = "ILLEGAL_STATE_REF_IS_EMPTY"

fun FavoriteDb.ref(): String = refCommon ?: ref2 ?: ref ?: REF_IS_EMPTY

fun FavoriteWithLocalImageAndFolderDbView.ref(): String = refCommon ?: ref2 ?: ref ?: REF_IS_EMPTY

fun FavoriteWithReminders.ref() = favorite.ref()
