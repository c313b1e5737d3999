/*
 * Converts a PurchaseRequest to and from a JSON object with ten keys. fromJson reads each key into
 * a local variable and rejects nulls for the required fields. It tracks in mask0 whether receipt
 * was read, then calls a constructor that it looks up once and caches in constructorRef. That mask
 * lets PurchaseRequest supply its own default receipt when the key is absent. toJson writes all
 * ten keys in one fixed order.
 */
package com.qonversion.android.sdk.dto

import c.u.p

import com.qonversion.android.sdk.dto.purchase.IntroductoryOfferDetails
import com.qonversion.android.sdk.dto.purchase.PurchaseDetails

import h.h.a.b0
import h.h.a.e0
import h.h.a.h0.c_2
import h.h.a.r
import h.h.a.w

import java.lang.reflect.Constructor

class PurchaseRequestJsonAdapter(moshi: e0) : r<PurchaseRequest>() {
    /**
     * Each name's index here is the number of its branch in fromJson, from install_date at 0 to
     * introductory_offer at 9, so additions must keep both in step.
     */
    private val options: w.a = w.a.a(
            "install_date",
            "device",
            "version",
            "access_token",
            "q_uid",
            "custom_uid",
            "receipt",
            "debug_mode",
            "purchase",
            "introductory_offer")

    private val longAdapter: r<Long> = moshi.d(
            Long::class.javaPrimitiveType!!, p.f, "installDate")

    private val environmentAdapter: r<Environment> =
            moshi.d(Environment::class.java, p.f, "device")

    private val stringAdapter: r<String> =
            moshi.d(String::class.java, p.f, "version")

    private val nullableStringAdapter: r<String?> =
            moshi.d(String::class.java, p.f, "clientUid")

    private val purchaseDetailsAdapter: r<PurchaseDetails> = moshi.d(
            PurchaseDetails::class.java, p.f, "purchase")

    private val nullableIntroductoryOfferDetailsAdapter: r<IntroductoryOfferDetails?> =
            moshi.d(
                    IntroductoryOfferDetails::class.java, p.f, "introductoryOffer")

    /**
     * The constructor is cached after the first lookup. Two threads may both find it null and each
     * look it up, and either result is the same constructor, so the later write is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<PurchaseRequest>? = null

    override fun fromJson(reader: w): PurchaseRequest {
        reader.d()

        // Bit mask of parameters left to their default values; a cleared bit means the value was read
        var mask0 = -1
        var installDate: Long? = null
        var device: Environment? = null
        var version: String? = null
        var accessToken: String? = null
        var clientUid: String? = null
        var customUid: String? = null
        var receipt: String? = null
        var debugMode: String? = null
        var purchase: PurchaseDetails? = null
        var introductoryOffer: IntroductoryOfferDetails? = null

        while (reader.o()) {
            when (reader.e0(options)) {
                // Required fields throw as soon as the key is present with a null value. A key
                // that never appears is caught later, when the constructor arguments are checked.
                0 -> installDate = longAdapter.fromJson(reader) ?: throw c_2.o(
                        "installDate", "install_date", reader)
                1 -> device = environmentAdapter.fromJson(reader) ?: throw c_2.o(
                        "device", "device", reader)
                2 -> version = stringAdapter.fromJson(reader) ?: throw c_2.o(
                        "version", "version", reader)
                3 -> accessToken = stringAdapter.fromJson(reader) ?: throw c_2.o("accessToken", "access_token", reader)
                // clientUid, customUid and introductoryOffer may be null or missing and are passed
                // on as null.
                4 -> clientUid = nullableStringAdapter.fromJson(reader)
                5 -> customUid = nullableStringAdapter.fromJson(reader)
                6 -> {
                    receipt = stringAdapter.fromJson(reader) ?: throw c_2.o("receipt", "receipt", reader)
                    // receipt is the seventh constructor parameter, so its bit is 6. Starting from
                    // -1 (all bits set), clearing bit 6 gives -1 and -65, which is -65. If receipt
                    // is absent, mask0 stays -1, and the constructor uses the default for receipt.
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> debugMode = stringAdapter.fromJson(reader) ?: throw c_2.o("debugMode", "debug_mode", reader)
                8 -> purchase = purchaseDetailsAdapter.fromJson(reader) ?: throw c_2.o("purchase", "purchase", reader)
                9 -> introductoryOffer = nullableIntroductoryOfferDetailsAdapter.fromJson(reader)
                -1 -> {
                    reader.m0()
                    reader.n0()
                }
                else -> {
                }
            }
        }
        reader.j()
        // The synthetic default-arguments constructor lets receipt fall back to its default when absent
        val localConstructor: Constructor<PurchaseRequest> = this.constructorRef
                ?: PurchaseRequest::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        Environment::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        PurchaseDetails::class.java,
                        IntroductoryOfferDetails::class.java,
                        Int::class.javaPrimitiveType,
                        c_2.c).also { this.constructorRef = it }
        // The arguments must match the parameter types listed above in number and order. Any
        // required field still null here means its key never appeared, and the request is not
        // built. receipt is passed even when null, because mask0 decides whether it is used.
        return localConstructor.newInstance(
                installDate ?: throw c_2.h("installDate", "install_date", reader),
                device ?: throw c_2.h("device", "device", reader),
                version ?: throw c_2.h("version", "version", reader),
                accessToken ?: throw c_2.h("accessToken", "access_token", reader),
                clientUid,
                customUid,
                receipt,
                debugMode ?: throw c_2.h("debugMode", "debug_mode", reader),
                purchase ?: throw c_2.h("purchase", "purchase", reader),
                introductoryOffer,
                mask0,
                null
        )
    }


    /**
     * All ten keys are written every time, in the order of options. The nullable fields go through
     * their nullable adapters, and receipt is written from the built value, whether it was read or
     * defaulted.
     */
    override fun toJson(writer: b0, value: PurchaseRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.v("install_date")
        longAdapter.toJson(writer, value.installDate)
        writer.v("device")
        environmentAdapter.toJson(writer, value.device)
        writer.v("version")
        stringAdapter.toJson(writer, value.version)
        writer.v("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.v("q_uid")
        nullableStringAdapter.toJson(writer, value.clientUid)
        writer.v("custom_uid")
        nullableStringAdapter.toJson(writer, value.customUid)
        writer.v("receipt")
        stringAdapter.toJson(writer, value.receipt)
        writer.v("debug_mode")
        stringAdapter.toJson(writer, value.debugMode)
        writer.v("purchase")
        purchaseDetailsAdapter.toJson(writer, value.purchase)
        writer.v("introductory_offer")
        nullableIntroductoryOfferDetailsAdapter.toJson(writer, value.introductoryOffer)
        writer.n()
    }


    override fun toString(): String = "GeneratedJsonAdapter(PurchaseRequest)"
}
