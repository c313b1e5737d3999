/*
 * Top-level helpers that map small integer codes to fixed names, combine hash codes, build strings
 * with StringBuilder, null-check named parameters before reading a ViewGroup or Bundle, and create
 * Koin and Kotlin reflection objects. They share no state and need no call order, but
 * appendTypeName changes the caller's builder and createSingleFactory changes the caller's module.
 */
package org.belrelix.wtplant.app.view.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.reflect.KProperty1

/**
 * Codes 1 to 17 map to fixed field names, e.g. 6 gives "ud"; 0, negatives and anything above 17
 * throw NullPointerException instead of returning a default.
 */
fun getFieldName(index: Int): String {
    return when (index) {
        1 -> "anon_id"
        2 -> "fb_login_id"
        3 -> "madid"
        4 -> "page_id"
        5 -> "page_scoped_user_id"
        6 -> "ud"
        7 -> "advertiser_tracking_enabled"
        8 -> "application_tracking_enabled"
        9 -> "consider_views"
        10 -> "device_token"
        11 -> "extInfo"
        12 -> "include_dwell_data"
        13 -> "include_video_data"
        14 -> "install_referrer"
        15 -> "installer_package"
        16 -> "receipt_data"
        17 -> "url_schemes"
        else -> throw NullPointerException()
    }
}

/**
 * Int arithmetic wraps silently on overflow; e.g. value 0.0 hashes to 0, so base 5 and multiplier
 * 31 give (0 + 5) * 31 = 155.
 */
fun combineHashWithDouble(base: Int, multiplier: Int, value: Double): Int {
    return (value.hashCode() + base) * multiplier
}

fun sumOfFour(first: Int, second: Int, third: Int, fourth: Int): Int {
    return first + second + third + fourth
}

fun combineHashWithImage(image: ImageUi, base: Int, multiplier: Int): Int {
    return (image.hashCode() + base) * multiplier
}

/**
 * A null group fails here with an error naming groupParamName, before the inflater is taken from
 * the group's context.
 */
fun inflaterFrom(group: ViewGroup, groupParamName: String): LayoutInflater {
    Intrinsics.checkNotNullParameter(group, groupParamName)
    return LayoutInflater.from(group.context)
}

fun getBundleValue(
    bundle: Bundle,
    bundleParamName: String,
    value: String,
    valueParamName: String,
    key: String?,
): Any? {
    Intrinsics.checkNotNullParameter(bundle, bundleParamName)
    Intrinsics.checkNotNullParameter(value, valueParamName)
    // The result depends only on key: Bundle.get returns the stored object, or null when nothing
    // is stored under it.
    return bundle.get(key)
}

fun concatTwo(first: String?, second: String?): String {
    return StringBuilder(first).append(second).toString()
}

fun concatThree(first: String?, second: String?, third: String?): String {
    return StringBuilder(first).append(second).append(third).toString()
}

fun concatWithObject(first: String?, second: String?, third: String?, value: Any?): String {
    return StringBuilder(first).append(second).append(third).append(value).toString()
}

fun concatFour(first: String?, second: String?, third: String?, fourth: String?): String {
    // String concatenation turns a null part into the text "null", e.g. ("a", null, "b", "c")
    // gives "anullbc".
    return first + second + third + fourth
}

// The throwable is appended between the two strings.
fun concatWithThrowable(prefix: String?, suffix: String?, error: Throwable?): String {
    return StringBuilder(prefix).append(error).append(suffix).toString()
}

fun concatWithUi(prefix: String?, text: TextUi?, suffix: String?): String {
    return StringBuilder(prefix).append(text).append(suffix).toString()
}

/**
 * The returned string also holds whatever the caller's builder already contained, followed by the
 * Kotlin class.
 */
fun appendTypeName(factory: ReflectionFactory, type: Class<*>, builder: StringBuilder): String {
    builder.append(factory.getOrCreateKotlinClass(type))
    return builder.toString()
}

/**
 * The builder is returned unfinished so the caller can keep appending; e.g. (3, "n=", ";") holds
 * "n=3;".
 */
fun newBuilderWithInt(value: Int, prefix: String?, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun newBuilderWithPair(first: String?, second: String?): StringBuilder {
    return StringBuilder().append(first).append(second)
}

fun newBuilderWithUis(
    first: String?,
    firstText: TextUi?,
    second: String?,
    secondText: TextUi?,
    third: String?,
): StringBuilder {
    return StringBuilder(first).append(firstText).append(second).append(secondText).append(third)
}

@OptIn(KoinInternalApi::class)
fun <T> createSingleFactory(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> {
    // indexPrimaryType registers the factory in the module under the definition's primary type
    // before the factory is returned.
    val factory = SingleInstanceFactory(definition)
    module.indexPrimaryType(factory)
    return factory
}

fun createKeyedBinding(owner: Class<*>, name: String?, signature: String?, flags: Int, factory: ReflectionFactory): KProperty1<*, *> {
    return factory.property1(PropertyReference1Impl(owner, name, signature, flags))
}

/**
 * Null returns normally; any non-null value, whatever its type, throws ClassCastException.
 */
fun throwIfNotNull(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

// Always throws.
fun unsupportedResolve(
    scope: Scope,
    scopeParamName: String,
    parameters: ParametersHolder,
    parametersParamName: String,
) {
    // These checks run first, so a null argument fails with its own name before the unconditional
    // throw.
    Intrinsics.checkNotNullParameter(scope, scopeParamName)
    Intrinsics.checkNotNullParameter(parameters, parametersParamName)
    Intrinsics.throwJavaNpe()
    throw NullPointerException()
}

/**
 * Codes 1 to 6 name stages in order; any other code, 0 included, returns the four-letter text
 * "null", not a null reference.
 */
fun getStageName(index: Int): String {
    return when (index) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }
}
