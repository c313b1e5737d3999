/*
 * Describes one purchasable product as the inject payload holds it, through a sealed type with a
 * plain variant and a variant that adds trial fields. Every field other than productId is
 * nullable, so callers must handle missing pricing or duration.
 */
package org.belrelix.wtplant.html.banner.model

sealed interface InjectDataOption {

    val productId: String
    val duration: Int?
    val durationType: String?
    val price: String?
    val ratedPrice: String?
    val durationRate: Float?

    data class Option(
        override val productId: String,
        override val duration: Int?,
        override val durationType: String?,
        override val price: String?,
        override val ratedPrice: String?,
        override val durationRate: Float?
    ) : InjectDataOption

    /**
     * trialAvailable is always set, while the trial length and its unit may be null.
     */
    data class OptionWithTrial(
        override val productId: String,
        override val duration: Int?,
        override val durationType: String?,
        override val price: String?,
        override val ratedPrice: String?,
        override val durationRate: Float?,
        val trialAvailable: Boolean,
        val trialDuration: Int?,
        val trialDurationType: String?
    ) : InjectDataOption
}
