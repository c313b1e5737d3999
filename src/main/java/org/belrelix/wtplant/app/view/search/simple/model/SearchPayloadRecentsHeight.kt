/*
 * Declares a memberless singleton whose only value is its identity.
 */
package org.belrelix.wtplant.app.view.search.simple.model

object SearchPayloadRecentsHeight
