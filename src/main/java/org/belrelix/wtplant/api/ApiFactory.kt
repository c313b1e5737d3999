/*
 * Creates an API object of type T that targets the given base URL.
 */
package org.belrelix.wtplant.api

interface ApiFactory<T> {
    fun create(baseUrl: String): T
}
