package org.belrelix.wtplant.app.data.usecases.iterable

import org.belrelix.wtplant.app.analytics.model.event.UserEvent
import org.belrelix.wtplant.app.analytics.model.event.UserProperty
import java.text.SimpleDateFormat
import java.time.Period
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// End of the purchase, counting the trial period as well when one is set.
private fun calculatePurchaseEndTime(startDate: Date?, purchasePeriod: Period?, trialPeriod: Period?): Long? {
    return when {
        startDate != null && purchasePeriod != null && trialPeriod != null -> {
            Calendar.getInstance().apply {
                timeInMillis = startDate.time

                add(Calendar.DAY_OF_MONTH, purchasePeriod.days + trialPeriod.days)
                add(Calendar.MONTH, purchasePeriod.months + trialPeriod.months)
                add(Calendar.YEAR, purchasePeriod.years + trialPeriod.years)
            }.timeInMillis
        }
        startDate != null && purchasePeriod != null -> {
            Calendar.getInstance().apply {
                timeInMillis = startDate.time

                add(Calendar.DAY_OF_MONTH, purchasePeriod.days)
                add(Calendar.MONTH, purchasePeriod.months)
                add(Calendar.YEAR, purchasePeriod.years)
            }.timeInMillis
        }
        else -> null
    }
}

/**
 * Checks the largest unit first, so P1Y6M gives "year" and P14D gives "week". A zero or missing
 * period gives "error".
 */
private fun iterableValue(purchasePeriod: Period?): String {
    return when {
        purchasePeriod == null -> "error"
        purchasePeriod.years > 0 -> "year"
        purchasePeriod.months > 0 -> "month"
        purchasePeriod.days >= 7 -> "week"
        purchasePeriod.days > 0 -> "day"
        else -> "error"
    }
}

/**
 * Fixed to GMT and Locale.US so the text does not change with the device's zone or language. "Z"
 * renders the offset as +0000.
 */
private val dateFormatter by lazy {
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
}

fun UserEvent.toIterableData(): Map<String, Any?> {
    return when (type) {
        UserEvent.Type.UNKNOWN -> mapOf(
            "date" to dateFormatter.format(updateTime)
        )
        UserEvent.Type.IDENTIFICATION -> {
            // The payload class must match the event type, or this cast throws ClassCastException.
            val payload = payloadData as UserEvent.IdentificationPayload

            mutableMapOf(
                "date" to dateFormatter.format(payload.date),
                "typeObject" to payload.type.value
            ).apply {
                // The key is left out entirely when there is no photo, rather than being sent as
                // null.
                payload.userPhotoUrl?.let { put("userPhoto", it) }
            }
        }
        UserEvent.Type.DISEASE_RECOGNITION -> {
            val payload = payloadData as UserEvent.DiseaseRecognitionPayload

            mutableMapOf(
                "diseaseName" to payload.diseaseName,
                "date" to dateFormatter.format(payload.date),
                "plantIdentifier" to payload.plantIdentifier,
                "plantName" to payload.plantName,
            ).apply {
                payload.userPhotoUrl?.let { put("userPhoto", it) }
            }
        }
        UserEvent.Type.ADD_PLANT_TO_FAVORITE -> {
            val payload = payloadData as UserEvent.AddPlantToFavoritePayload

            mutableMapOf(
                "date" to dateFormatter.format(updateTime),
                "plantName" to payload.plantName,
                "plantIdentifier" to payload.plantIdentifier,
            ).apply {
                payload.plantPhotoUrl?.let { put("plantPhoto", it) }
                payload.category?.let { put("category", it.value) }
            }
        }
        UserEvent.Type.CARE_REMINDER_ACTIVATION -> {
            val payload = payloadData as UserEvent.CareReminderActivationPayload

            mapOf(
                "type" to payload.type.value,
                "date" to dateFormatter.format(updateTime),
                "plantName" to payload.plantName,
                "plantIdentifier" to payload.plantIdentifier
            )
        }
        UserEvent.Type.OPEN_CATEGORY_IN_SEARCH -> {
            val payload = payloadData as UserEvent.OpenCategoryInSearchPayload

            mapOf(
                "category" to payload.category.value,
                "date" to dateFormatter.format(updateTime)
            )
        }
        UserEvent.Type.SIGN_IN -> mapOf(
            "date" to dateFormatter.format(updateTime)
        )
    }
}

fun UserProperty.toIterableData(): Map<String, Any?> {
    return when (type) {
        // Unknown properties produce an empty map, so no fields are sent.
        UserProperty.Type.UNKNOWN -> mapOf()
        UserProperty.Type.OPEN_APPLICATION -> mapOf("lastOpen" to dateFormatter.format(updateTime))
        UserProperty.Type.SIGN_IN -> {
            val payload = payloadData as UserProperty.SignInPayload

            mapOf(
                "regDate" to dateFormatter.format(updateTime),
                "regType" to payload.signInType.value
            )
        }
        UserProperty.Type.DISEASE_RECOGNITION -> {
            val payload = payloadData as UserProperty.DiseaseRecognitionPayload

            mapOf(
                "lastDiagnoseDate" to dateFormatter.format(payload.lastRecognitionDate),
                "diagnoses" to payload.diagnoses.map {
                    mapOf(
                        "nameDiagnose" to it.diseaseName,
                        "dateDignose" to dateFormatter.format(it.date)
                    )
                }
            )
        }
        UserProperty.Type.IDENTIFICATION -> {
            val payload = payloadData as UserProperty.IdentificationPayload

            mapOf("lastIdenDate" to dateFormatter.format(payload.lastDate))
        }
        UserProperty.Type.ADD_PLANT_TO_FAVORITE -> {
            val payload = payloadData as UserProperty.AddPlantToFavoritePayload

            mapOf("lastPlantAddDate" to dateFormatter.format(payload.lastAddDate))
        }
        UserProperty.Type.COUNT_OF_FAVORITE_PLANTS -> {
            val payload = payloadData as UserProperty.CountOfFavoritePlantsPayload

            mapOf(
                "amountPlants" to payload.count
            )
        }
        UserProperty.Type.PURCHASE -> {
            val payload = payloadData as UserProperty.PurchasePayload

            val purchaseEndTime = calculatePurchaseEndTime(
                startDate = payload.startDate,
                purchasePeriod = payload.purchasePeriod,
                trialPeriod = payload.trialPeriod
            )
            val purchaseTypeWithoutTrial = iterableValue(payload.purchasePeriod)

            // Values may be null, hence Any? instead of String.
            buildMap<String, Any?> {
                if (payload.isPremium) {
                    // A zero-length trial counts as no trial.
                    if (payload.trialPeriod != null && !payload.trialPeriod.isZero) {
                        put("purchaseType", "trial+$purchaseTypeWithoutTrial")
                        // In the trial branch, a missing start or end falls back to epoch 0, so
                        // both fields are always strings. In the other branches they can be null
                        // values.
                        put("purchaseStart", dateFormatter.format(payload.startDate ?: Date(0)))
                        put("purchaseEnd", dateFormatter.format(Date(purchaseEndTime ?: 0L)))
                    } else {
                        put("purchaseType", purchaseTypeWithoutTrial)
                        put("purchaseStart", payload.startDate?.let { dateFormatter.format(it) })
                        put("purchaseEnd", purchaseEndTime?.let { dateFormatter.format(Date(it)) })
                    }
                } else {
                    // Non-premium users still report a start and end when the payload has them.
                    put("purchaseType", "free")
                    put("purchaseStart", payload.startDate?.let { dateFormatter.format(it) })
                    put("purchaseEnd", purchaseEndTime?.let { dateFormatter.format(Date(it)) })
                }
            }
        }
    }
}
