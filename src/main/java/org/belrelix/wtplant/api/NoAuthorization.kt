package org.belrelix.wtplant.api

/**
 * marks an API method that needs no authorization
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoAuthorization
