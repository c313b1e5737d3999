/*
 * Holds a two-way answer, YES or NO, for the string helpers.
 */
package org.belrelix.wtplant.app.data.model

enum class ConsultAnswer {
    YES,
    NO
}
