/*
 * Interceptors added when logging is enabled; currently an empty list.
 */
@file:JvmName("DebugListInterceptorsKt")

package org.belrelix.wtplant.api.interceptor

import okhttp3.Interceptor

val loggedInterceptors: List<Interceptor> = emptyList()
