// Stand-in for the older Qonversion SDK's QUserProperties (see Qonversion.kt).
package com.qonversion.android.sdk

enum class QUserProperties {
    AdjustAdId,
}
