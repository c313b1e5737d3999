// Stand-in for the Qonversion SDK's QUserPropertyKey (see ../../Qonversion.kt).
package com.qonversion.android.sdk.dto.properties

enum class QUserPropertyKey {
    CustomUserId,
}
