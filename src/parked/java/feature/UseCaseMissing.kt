/*
 * Feature status variant holding the required use cases text and the feature spec requiring them.
 */
package feature

import featurespec.FeatureSpec

internal data class UseCaseMissing(
    val requiredUseCases: String,
    val featureRequiring: FeatureSpec
) : FeatureStatus
