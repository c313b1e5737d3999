/*
 * Builds an instance of T bound to the given base URL.
 */
package org.belrelix.wtplant.api.service.factory

interface ApiFactory<T> {

    fun create(baseUrl: String): T
}
