/*
 * Five image status values, declared in this order, CORRECT being last.
 */
package org.belrelix.wtplant.app.data.datasources.model

enum class ImageStatus {
    SMALL,
    DARK,
    LIGHT,
    BLUR,
    CORRECT,
}
