/*
 * Two-valued connectivity state: the network is either available or unavailable.
 */
package org.belrelix.wtplant.app.data.datasources.model

enum class NetworkState {
    AVAILABLE,
    UNAVAILABLE
}
