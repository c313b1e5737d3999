/*
 * Converts inject data to and from a JSON object with two optional sections, "inapps" and
 * "subscriptions". Each section maps a product id to one serialized BannerOptionData. Writing
 * builds the JSON with kotlinx.serialization. Reading walks the keys with org.json and decodes
 * each entry back through the same jsonMapper. Whether an option comes back as plain or with trial
 * depends only on whether trial_available is present. The mapper keeps no state, so its Parcelable
 * form is only a marker int.
 */
package org.belrelix.wtplant.html.banner.data.injectdata

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import org.belrelix.wtplant.html.banner.data.model.BannerOptionData
import org.belrelix.wtplant.html.banner.model.InjectData
import org.belrelix.wtplant.html.banner.model.InjectDataOption
import org.json.JSONObject

class WebViewInjectDataMapperImpl : WebViewInjectDataMapper<InjectData, InjectData> {

    /**
     * encodeDefaults and explicitNulls make every BannerOptionData field appear in the output,
     * nulls included, so a plain Option writes "trial_available": null. ignoreUnknownKeys lets
     * entries that carry extra fields still decode.
     */
    private val jsonMapper = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        explicitNulls = true
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The mapper holds no state; only a presence marker is written
        dest.writeInt(1)
    }

    override fun mapToJson(data: InjectData): String {
        val json = buildJsonObject {
            // An empty list leaves its key out, and mapToData turns a missing key back into an
            // empty list, so empty sections survive a round trip. If both lists are empty, the
            // result is "{}".
            if (data.inapps.isNotEmpty()) {
                val inapps = buildOptionsJson(data.inapps)
                put(KEY_INAPPS, inapps)
            }

            if (data.subscriptions.isNotEmpty()) {
                val subscriptions = buildOptionsJson(data.subscriptions)
                put(KEY_SUBSCRIPTIONS, subscriptions)
            }
        }

        return json.toString()
    }

    override fun mapToData(json: String): InjectData {
        // Malformed text makes the JSONObject constructor throw JSONException. Nothing catches it
        // here, so the exception reaches the caller.
        val json = JSONObject(json)
        return with(json) {
            InjectData(
                subscriptions = getOptionsData(KEY_SUBSCRIPTIONS),
                inapps = getOptionsData(KEY_INAPPS)
            )
        }
    }

    /**
     * Each option becomes one entry keyed by its productId. For example, productId "p1" gives
     * {"p1": {"duration": ..., ...}}. If two options share a productId, the later put replaces the
     * earlier one.
     */
    private fun buildOptionsJson(options: List<InjectDataOption>): JsonElement {
        val options = buildJsonObject {
            options.forEach { option ->
                put(option.productId, jsonMapper.encodeToJsonElement(option.toData()))
            }
        }
        return options
    }

    private fun JSONObject.getOptionsData(key: String): List<InjectDataOption> {
        // optJSONObject yields null both when the key is missing and when its value is not an
        // object. Either case produces an empty list.
        val optionsJson = optJSONObject(key) ?: return emptyList()
        // The sequence is lazy, and toList below runs it. A non-object entry makes getJSONObject
        // throw, and a field of the wrong type makes decoding throw.
        val options = optionsJson.keys().asSequence().map { productId ->
            val optionJson = optionsJson.getJSONObject(productId).toString()
            jsonMapper.decodeFromString<BannerOptionData>(optionJson).toOption(productId)
        }
        return options.toList()
    }

    /**
     * A plain Option writes its trial fields as null, which makes toOption read it back as Option.
     */
    private fun InjectDataOption.toData(): BannerOptionData = when (this) {
        is InjectDataOption.Option -> with(this) {
            BannerOptionData(
                duration = duration,
                durationType = durationType,
                price = price,
                ratedPrice = ratedPrice,
                durationRate = durationRate,
                trialAvailable = null,
                trialDuration = null,
                trialDurationType = null
            )
        }

        is InjectDataOption.OptionWithTrial -> with(this) {
            BannerOptionData(
                duration = duration,
                durationType = durationType,
                price = price,
                ratedPrice = ratedPrice,
                durationRate = durationRate,
                trialAvailable = trialAvailable,
                trialDuration = trialDuration,
                trialDurationType = trialDurationType
            )
        }
    }

    private fun BannerOptionData.toOption(productId: String): InjectDataOption = with(this) {
        // Only trialAvailable decides the type. "trial_available": false still gives
        // OptionWithTrial. An entry with trial_duration set but no trial_available gives Option,
        // and its trial fields are dropped.
        if (trialAvailable != null) {
            InjectDataOption.OptionWithTrial(
                productId = productId,
                duration = duration,
                durationType = durationType,
                price = price,
                ratedPrice = ratedPrice,
                durationRate = durationRate,
                trialAvailable = trialAvailable,
                trialDuration = trialDuration,
                trialDurationType = trialDurationType
            )
        } else {
            InjectDataOption.Option(
                productId = productId,
                duration = duration,
                durationType = durationType,
                price = price,
                ratedPrice = ratedPrice,
                durationRate = durationRate
            )
        }
    }

    companion object {

        private const val KEY_SUBSCRIPTIONS = "subscriptions"
        private const val KEY_INAPPS = "inapps"

        @JvmField
        val CREATOR: Parcelable.Creator<WebViewInjectDataMapperImpl> = object : Parcelable.Creator<WebViewInjectDataMapperImpl> {
            override fun createFromParcel(parcel: Parcel): WebViewInjectDataMapperImpl {
                // This reads the marker int written by writeToParcel, so the parcel's position
                // stays aligned for whatever follows.
                parcel.readInt()
                return WebViewInjectDataMapperImpl()
            }

            override fun newArray(size: Int): Array<WebViewInjectDataMapperImpl?> = arrayOfNulls(size)
        }
    }
}
