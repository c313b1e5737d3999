/*
 * Feature status variant that carries one resolved feature group.
 */
package feature

import featuregroup.ResolvedFeatureGroup

internal data class Supported(val resolvedFeatureGroup: ResolvedFeatureGroup) : FeatureStatus
