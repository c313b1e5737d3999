package org.belrelix.wtplant.api.utils.annotation

/**
 * Marks a service method whose request XSignatureInterceptor signs (x-usr-ts and x-signature
 * headers).
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class XSignature
