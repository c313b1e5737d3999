/*
 * Moshi qualifier annotation, kept at runtime so adapter lookup can read it.
 */
package org.belrelix.wtplant.api.qualifier

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Seconds
