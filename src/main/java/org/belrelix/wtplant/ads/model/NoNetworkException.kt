package org.belrelix.wtplant.ads.model

object NoNetworkException : Exception("Network is not available")
