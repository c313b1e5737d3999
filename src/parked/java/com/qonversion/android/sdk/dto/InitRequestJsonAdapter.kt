/*
 * Converts InitRequest to and from JSON using per-type adapters obtained from moshi. Reading walks
 * the object key by key, fills local variables and records in a bit mask which defaultable keys
 * appeared. It then builds the instance through a reflective constructor that takes the values,
 * the mask and a trailing null. Writing emits all nine keys in a fixed order.
 */
package com.qonversion.android.sdk.dto

import c.u.p as EmptySet

import com.qonversion.android.sdk.dto.purchase.Inapp

import h.g.a.d.b.b as Types
import h.h.a.b0 as JsonWriter
import h.h.a.e0 as Moshi
import h.h.a.h0.c_2 as Util
import h.h.a.r as JsonAdapter
import h.h.a.w as JsonReader

import java.lang.reflect.Constructor

class InitRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InitRequest>() {
  /**
   * Match indexes follow this order, from install_date as 0 to purchases as 8, the same numbers
   * the when branches in fromJson use, so reordering here means reordering those branches.
   */
  private val options: JsonReader.a =
    JsonReader.a.a("install_date", "device", "version", "access_token", "q_uid", "custom_uid",
      "receipt", "debug_mode", "purchases")
  /**
   * Adapters are fetched once when this adapter is built; stringAdapter rejects null and serves
   * four fields, while nullableStringAdapter accepts null for the two uid fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.d(Long::class.javaPrimitiveType, EmptySet.f,
    "installDate")
  private val environmentAdapter: JsonAdapter<Environment> = moshi.d(Environment::class.java,
    EmptySet.f, "device")
  private val stringAdapter: JsonAdapter<String> = moshi.d(String::class.java, EmptySet.f,
    "version")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.d(String::class.java,
    EmptySet.f, "clientUid")
  private val nullableListOfInappAdapter: JsonAdapter<List<Inapp>?> =
    moshi.d(Types.W3(List::class.java, Inapp::class.java), EmptySet.f, "purchases")

  override fun toString(): String {
    return "GeneratedJsonAdapter(InitRequest)"
  }

  override fun fromJson(reader: JsonReader): InitRequest? {
    reader.d()

    var installDate: Long? = null
    var device: Environment? = null
    var version: String? = null
    var accessToken: String? = null
    var clientUid: String? = null
    var customUid: String? = null
    var receipt: String? = null
    var debugMode: String? = null
    var purchases: List<Inapp>? = null
    // Starts with every bit set; reading receipt clears bit 6 (0x40) and reading purchases clears
    // bit 8 (0x100), matching their constructor parameter positions, so a body containing receipt
    // but not purchases ends with mask -65.
    var mask0 = -1
    while (reader.o()) {
      when (reader.e0(options)) {
        -1 -> {
          reader.m0()
          reader.n0()
        }
        0 -> {
          // A JSON null for a required field throws at once, instead of waiting for the
          // missing-field check after the loop.
          installDate = longAdapter.fromJson(reader) ?: throw Util.o("installDate",
            "install_date", reader)
        }
        1 -> {
          device = environmentAdapter.fromJson(reader) ?: throw Util.o("device", "device", reader)
        }
        2 -> {
          version = stringAdapter.fromJson(reader) ?: throw Util.o("version", "version", reader)
        }
        3 -> {
          accessToken = stringAdapter.fromJson(reader) ?: throw Util.o("accessToken",
            "access_token", reader)
        }
        4 -> {
          clientUid = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          customUid = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          receipt = stringAdapter.fromJson(reader) ?: throw Util.o("receipt", "receipt", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          debugMode = stringAdapter.fromJson(reader) ?: throw Util.o("debugMode", "debug_mode", reader)
        }
        8 -> {
          purchases = nullableListOfInappAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
      }
    }
    // Required fields that were never read are still null here and throw through Util.h while the
    // constructor arguments are evaluated; receipt and purchases may be passed as null.
    reader.j()
    // The synthetic constructor applies the defaults for the fields cleared in the mask
    return constructorRef.newInstance(
      installDate ?: throw Util.h("installDate", "install_date", reader),
      device ?: throw Util.h("device", "device", reader),
      version ?: throw Util.h("version", "version", reader),
      accessToken ?: throw Util.h("accessToken", "access_token", reader),
      clientUid,
      customUid,
      receipt,
      debugMode ?: throw Util.h("debugMode", "debug_mode", reader),
      purchases,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: InitRequest?) {
    // Null values are refused rather than written, so callers that may pass null need the nullSafe
    // wrapper named in the message.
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
    writer.v("purchases")
    nullableListOfInappAdapter.toJson(writer, value.purchases)
    writer.n()
  }

  /**
   * Resolved by reflection once, on the first fromJson; the types must match InitRequest's
   * declared constructor exactly (nine fields, the Int mask, then Util.c), or
   * getDeclaredConstructor throws NoSuchMethodException.
   */
  private val constructorRef: Constructor<InitRequest> by lazy {
    InitRequest::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
      Environment::class.java, String::class.java, String::class.java, String::class.java,
      String::class.java, String::class.java, String::class.java, List::class.java,
      Int::class.javaPrimitiveType, Util.c)
  }
}
