package org.belrelix.wtplant.app.data.model.capi

/**
 * The conversion data as the attribution callback delivers it (JSON of [CapiData]).
 */
typealias Capi = CapiData
