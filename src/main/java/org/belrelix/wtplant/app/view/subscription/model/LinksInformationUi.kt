/*
 * Holds Android string resource IDs, defaulting to the terms-of-use and privacy-policy strings.
 */
package org.belrelix.wtplant.app.view.subscription.model

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

data class LinksInformationUi(
    val termsOfUseRes: Int = R.string.terms_of_use,
    val privacyPolicyRes: Int = R.string.privacy_policy,
)
