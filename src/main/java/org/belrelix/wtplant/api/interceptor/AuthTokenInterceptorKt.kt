/*
 * Shared header name and bearer format used by the token interceptors.
 */
@file:JvmName("AuthTokenInterceptorKt")

package org.belrelix.wtplant.api.interceptor

const val HEADER_AUTHORIZATION = "authorization"
const val BEARER_FORMAT = "Bearer %s"
