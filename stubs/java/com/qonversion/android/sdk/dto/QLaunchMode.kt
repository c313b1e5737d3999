// Stand-in for the Qonversion SDK's QLaunchMode (see ../Qonversion.kt).
package com.qonversion.android.sdk.dto

enum class QLaunchMode {
    Analytics,
}
