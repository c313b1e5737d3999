/*
 * Treats a request as valid exactly when isAuthorized() returns true and checks nothing else.
 */
package com.qonversion.android.sdk.validator

import com.qonversion.android.sdk.dto.QonversionRequest

internal class RequestValidator : Validator<QonversionRequest> {

    override fun valid(value: QonversionRequest): Boolean {
        return value.isAuthorized()
    }
}
