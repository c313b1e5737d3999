/*
 * Carries an SDK error message as the cause of a LoadFailed state.
 */
package org.belrelix.wtplant.ads.model

class AdException(override val message: String?) : Exception(message)
