package org.belrelix.wtplant.app.repository

/**
 * Marks a function that may lead to a fake premium warning.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class FakePremiumWarning
