package org.belrelix.wtplant.app.data.model.consult

/**
 * Only two answers exist, so there is no unknown or skipped value.
 */
enum class ConsultAnswer {
    YES,
    NO
}
