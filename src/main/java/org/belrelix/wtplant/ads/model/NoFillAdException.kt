package org.belrelix.wtplant.ads.model

object NoFillAdException : Exception("There is no available advertisement")
