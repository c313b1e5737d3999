// Stand-in for the Qonversion SDK's QEnvironment (see ../Qonversion.kt).
package com.qonversion.android.sdk.dto

enum class QEnvironment {
    Production,
}
