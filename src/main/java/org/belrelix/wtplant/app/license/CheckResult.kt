package org.belrelix.wtplant.app.license

sealed class CheckResult {
    object Licensed: CheckResult()
    object NotLicensed: CheckResult()
}
