/*
 * Small stand-alone helpers: mapping integer codes to name strings, hash and string-building
 * shortcuts, null-check wrappers, registering a Koin factory in a module, and closing a resource.
 * The functions share no state and none calls another, so each can be changed on its own.
 */
package app.di.modules

import android.os.Bundle
import checks.NullChecks
import groups.GroupWriter
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import payload.Payload
import kotlin.i_2
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.c0_2
import kotlin.jvm.internal.m0_2
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import provider.ResolvedProvider
import flags.FlagStore

/**
 * Codes 1 through 17 map to format names, for example 12 gives "QR_CODE"; any other code, 0
 * included, returns the four-letter text "null" and not a null reference.
 */
fun barcodeFormatName(value: Int): String {
    return when (value) {
        1 -> "AZTEC"
        2 -> "CODABAR"
        3 -> "CODE_39"
        4 -> "CODE_93"
        5 -> "CODE_128"
        6 -> "DATA_MATRIX"
        7 -> "EAN_8"
        8 -> "EAN_13"
        9 -> "ITF"
        10 -> "MAXICODE"
        11 -> "PDF_417"
        12 -> "QR_CODE"
        13 -> "RSS_14"
        14 -> "RSS_EXPANDED"
        15 -> "UPC_A"
        16 -> "UPC_E"
        17 -> "UPC_EAN_EXTENSION"
        else -> "null"
    }
}

/**
 * Only 3 and 4 give true and 1 and 2 give false; every other value throws NullPointerException
 * instead of returning.
 */
fun isAllowedFlag(value: Int): Boolean {
    return when (value) {
        1 -> false
        2 -> false
        3 -> true
        4 -> true
        else -> throw NullPointerException()
    }
}

/**
 * Adds the Long's hash to prev and then multiplies by acc, with silent Int overflow; for example
 * prev 0, acc 31 and value 5L give (0 + 5) * 31 = 155.
 */
fun hashCombineLong(prev: Int, acc: Int, value: Long): Int {
    return (prev + value.hashCode()) * acc
}

/**
 * A Boolean hashes to 1231 for true and 1237 for false, so prev 0, acc 1 and true give 1231.
 */
fun hashCombineBoolean(prev: Int, acc: Int, value: Boolean): Int {
    return (prev + value.hashCode()) * acc
}

/**
 * The returned exception has no message and is not thrown here; the caller decides whether to
 * throw it.
 */
fun newClassCastException(value: Any): ClassCastException {
    value.javaClass
    return ClassCastException()
}

/**
 * Consumes one element: an exhausted iterator throws NoSuchElementException and a null element
 * fails at !!, before any exception is returned.
 */
fun iteratorClassCastException(iterator: Iterator<*>): ClassCastException {
    iterator.next()!!.javaClass
    return ClassCastException()
}

/**
 * Index counts back from the end, so 1 gives the last element and list.size gives the first; 0,
 * negatives or values above size throw IndexOutOfBoundsException.
 */
fun getFromEnd(index: Int, list: ArrayList<*>): Any? {
    return list[list.size - index]
}

/**
 * The char goes last, after both strings: '!', "a", "b" gives "ab!".
 */
fun concatWithChar(char: Char, left: String, right: String): String {
    return StringBuilder(left).append(right).append(char).toString()
}

fun concatWithInt(index: Int, value: String): String {
    return StringBuilder(value).append(index).toString()
}

/**
 * Both checks run before the lookup, so a null bundle fails with an exception naming bundleName
 * before !! is reached; the result is null when key has no String value.
 */
fun getBundleString(bundle: Bundle?, value: String?, valueName: String, bundleName: String, key: String): String? {
    Intrinsics.checkNotNullParameter(value, valueName)
    Intrinsics.checkNotNullParameter(bundle, bundleName)
    return bundle!!.getString(key)
}

fun concatMixed(left: String, number: Int, middle: String, number2: Int, suffix: String): String {
    return StringBuilder().append(left).append(number).append(middle).append(number2).append(suffix).toString()
}

fun concat(left: String, right: String): String {
    return left + right
}

fun concat3(one: String, two: String, three: String): String {
    return one + two + three
}

/**
 * The label is appended before the value even though the parameters list the value first; the
 * builder is changed in place and its whole content is returned.
 */
fun appendIntAndString(builder: StringBuilder, value: Int, label: String): String {
    builder.append(label)
    builder.append(value)
    return builder.toString()
}

fun appendBoolAndChar(builder: StringBuilder, value: Boolean, separator: Char): String {
    builder.append(value)
    builder.append(separator)
    return builder.toString()
}

fun appendBoolAndString(builder: StringBuilder, value: Boolean, label: String): String {
    builder.append(value)
    builder.append(label)
    return builder.toString()
}

/**
 * Returns the builder itself, not a String, so callers can keep appending after prefix, number and
 * suffix.
 */
fun newBuilderWithLong(value: Long, prefix: String, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun newBuilderWith(value: String): StringBuilder {
    return StringBuilder().append(value)
}

/**
 * The report happens first, and an i_2 built from 0 is returned whatever the report does.
 */
fun createChecked(field: String): i_2 {
    NullChecks.report(field)
    return i_2(0)
}

fun <T : Any> createFactoryInstance(
    definition: BeanDefinition<T>,
    module: Module,
): FactoryInstanceFactory<T> {
    // Resolving a factory definition gives a new instance on each request instead of a cached one.
    val factory = FactoryInstanceFactory(definition)
    // Registers the factory under the definition's primary type, so the module can find it by that
    // type.
    module.indexPrimaryType(factory)
    return factory
}

fun createScopedProvider(
    owner: Class<*>,
    name: String,
    signature: String,
    factory: m0_2,
): ResolvedProvider {
    return factory.g(c0_2(owner, name, signature))
}

fun bindIntAndPayload(count: Int, proto: GroupWriter, tag: Int, value: Payload) {
    // start(count) is called before write(tag, value), in that order.
    proto.start(count)
    proto.write(tag, value)
}

fun closeExecutor(closeable: AutoCloseable?) {
    // Any non-null argument matches the first branch and is closed through close(),
    // ExecutorService instances included.
    when (closeable) {
        is AutoCloseable -> {
            closeable.close()
        }
        !is ExecutorService -> {
            // Reached only when the argument is null.
            throw IllegalArgumentException()
        }
        else -> {
            val executorService = closeable as ExecutorService
            if (executorService != ForkJoinPool.commonPool()) {
                if (!executorService.isTerminated) {
                    executorService.shutdown()
                    var completed = false
                    var interrupted = false
                    while (!completed) {
                        completed = try {
                            executorService.awaitTermination(1, TimeUnit.DAYS)
                        } catch (ignored: InterruptedException) {
                            if (!interrupted) {
                                executorService.shutdownNow()
                                interrupted = true
                            }
                            false
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }
}

/**
 * Appends the strings in order with no separators; the caller reads the result from the builder.
 */
fun appendThree(builder: StringBuilder, first: String, second: String, third: String) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

fun appendFour(
    builder: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String,
) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

/**
 * If the store yields null, the check throws a NullPointerException whose message names field.
 */
fun getBooleanChecked(flagStore: FlagStore, index: Int, field: String): Boolean {
    val value = flagStore.getFlag(index)
    Intrinsics.checkNotNullExpressionValue(value, field)
    return value
}

/**
 * Unlike barcodeFormatName, codes outside 1 through 9 throw NullPointerException rather than
 * returning a name.
 */
fun alignmentName(value: Int): String {
    return when (value) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }
}
