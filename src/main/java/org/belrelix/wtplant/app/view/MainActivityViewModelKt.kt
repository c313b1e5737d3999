/*
 * Declares a file-private delay constant of 500L for the special offer.
 */
package org.belrelix.wtplant.app.view

private const val SPECIAL_OFFER_DELAY = 500L
