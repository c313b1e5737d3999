/*
 * Lists metric keys with the value type each expects. acceptsValue tests a value with isInstance,
 * so null is always rejected.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository

import org.belrelix.wtplant.api.request.MetricsRequest
import kotlin.reflect.KClass

enum class MetricKey(private val kClass: KClass<*>) {
    SOURCE(MetricsRequest.Source::class),
    QUALITY(Int::class),
    START_TIME(Long::class),
    READY_FOR_UPLOAD_TIME(Long::class),
    START_RESULT_TIME(Long::class),
    GOT_RESULT_TIME(Long::class),
    WIKI_IMAGE_TIME(Long::class),
    RESULT_IS_DISPLAYED_TIME(Long::class);

    /**
     * Example: QUALITY accepts 5 but rejects 5L, since a Long is not an Int.
     */
    fun acceptsValue(value: Any?): Boolean = kClass.isInstance(value)
}
