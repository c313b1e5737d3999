/*
 * Connection callbacks: a Boolean status on connect and a Throwable on any error.
 */
package org.belrelix.wtplant.billing

interface IBillingClientConnectionListener {
    fun onConnected(status: Boolean)
    fun onSomeError(throwable: Throwable)
}
