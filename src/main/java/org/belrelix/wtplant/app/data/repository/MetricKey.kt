/*
 * Lists metric keys, each bound to the Kotlin type its value must have, so callers can check a
 * value before storing it.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.api.request.MetricsRequest
import kotlin.reflect.KClass

enum class MetricKey(
    private val kClass: KClass<*>
) {
    QUALITY(Int::class),
    SOURCE(MetricsRequest.Source::class),
    CLOUDFLARE(Boolean::class),
    START_TIME(Long::class),
    READY_FOR_UPLOAD_TIME(Long::class),
    START_RESULT_TIME(Long::class),
    GOT_RESULT_TIME(Long::class),
    WIKI_IMAGE_TIME(Long::class),
    RESULT_IS_DISPLAYED_TIME(Long::class)
    ;

    /**
     * isInstance checks the runtime class, so 5 passes for QUALITY but 5L does not.
     */
    fun acceptsValue(value: Any) = kClass.isInstance(value)
}
