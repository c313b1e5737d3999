/*
 * Lists three sources a special offer can be recorded as coming from.
 */
package org.belrelix.wtplant.app.view.special.model

enum class SpecialOfferAnalyticSource {
    FROM_MAIN,
    FROM_CAMERA,
    FROM_OTHER;
}
