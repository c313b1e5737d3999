/*
 * Lists the Cmp status values available to analytics code.
 */
package org.belrelix.wtplant.analytic.model

enum class CmpStatusAnalytic {
    UNKNOWN, REQUIRED, NOT_REQUIRED, OBTAINED
}
