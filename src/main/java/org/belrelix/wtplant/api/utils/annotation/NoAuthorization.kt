package org.belrelix.wtplant.api.utils.annotation

/**
 * Marks a service method whose request goes out without the backend token (AuthTokenInterceptor
 * skips it).
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoAuthorization
