@file:OptIn(ExperimentalSerializationApi::class)

package org.belrelix.wtplant.app.data.model.consult

import android.os.Parcelable
import java.time.Period
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

// Every field is always encoded, even when it holds its default value
@Parcelize
@Serializable
data class ConsultData(
    @EncodeDefault val email: String = "",
    @EncodeDefault val problemDescription: String = "",
    @EncodeDefault @Contextual val problemStart: Period = Period.ZERO,
    @EncodeDefault @Contextual val wateringPeriod: Period = Period.ZERO,
    @EncodeDefault val answers: Map<ConsultQuestion, ConsultAnswer> = emptyMap()
) : Parcelable
