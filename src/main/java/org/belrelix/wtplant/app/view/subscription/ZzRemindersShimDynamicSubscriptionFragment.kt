package org.belrelix.wtplant.app.view.subscription

// Until the paywall screen lands (the subscription area writes DynamicSubscriptionFragment): the
// one member the garden-tool view models call. The lead drops this file at the merge.
class DynamicSubscriptionFragment { companion object { fun buildArgs(source: DynamicSubscriptionArg.Source) = android.os.Bundle() } }
