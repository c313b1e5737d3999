package org.belrelix.wtplant.app.data.datasources.local.content

/**
 * Ids of the content store, all plain strings from the server.
 */
typealias ContentId = String
typealias Ref = String
typealias ServerId = String
