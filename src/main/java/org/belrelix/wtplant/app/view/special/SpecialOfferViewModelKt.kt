/*
 * Default display prices for the special offer screen, already formatted in US dollars.
 */
@file:JvmName("SpecialOfferViewModelKt")

package org.belrelix.wtplant.app.view.special

private const val DEFAULT_SPECIAL_OFFER_PRICE = "$9.99"
private const val DEFAULT_MAIN_PRICE = "$19.99"
