/*
 * Sealed marker with no members, so its implementations must be declared in this same package and
 * module.
 */
package org.belrelix.wtplant.app.view.weather

sealed interface AttributeItemUi
