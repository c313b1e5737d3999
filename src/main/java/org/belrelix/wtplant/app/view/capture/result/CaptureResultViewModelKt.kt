package org.belrelix.wtplant.app.view.capture.result

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.RecognitionResult

import retrofit2.HttpException

// An empty result list or an HTTP 409 response both mean nothing was recognized
private fun DataResult<List<RecognitionResult>>.noResults() = when {
    this is DataResult.Success && data.isEmpty() -> true
    // Other HTTP codes and non-HTTP errors return false, so they do not count as an empty result.
    this is DataResult.Error && error is HttpException && error.code() == 409 -> true
    else -> false
}
