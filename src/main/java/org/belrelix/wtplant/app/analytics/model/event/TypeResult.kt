/*
 * Health outcome labels whose toString returns the snake_case value, for example "not_healthy".
 */
package org.belrelix.wtplant.app.analytics.model.event

internal enum class TypeResult(val value: String) {
    HEALTHY("healthy"),
    NOT_HEALTHY("not_healthy");

    override fun toString(): String = value
}
