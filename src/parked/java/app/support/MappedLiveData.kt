/*
 * A MediatorLiveData whose value is read from source when one is set, and is otherwise the
 * constructor's consumableResult. Sources are registered only through attachSource, which pairs
 * the source with an a2.g2_2 callback wrapped in androidx.lifecycle.a_2.
 */
package app.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class MappedLiveData(@JvmField val consumableResult: Any?) : MediatorLiveData<Any?>() {

    @JvmField
    var source: LiveData<*>? = null

    @JvmField
    val mapFunction = eg.n_2(27)

    @JvmField
    val initialValue: Any? = consumableResult

    override fun getValue(): Any? {
        val current = source ?: return consumableResult
        return current.value
    }

    /**
     * Always throws, so the inherited public addSource cannot be used; addSourceToSuper goes past
     * this override.
     */
    override fun <S> addSource(liveData: LiveData<S>, onChanged: Observer<in S>) {
        throw NullPointerException()
    }

    @Suppress("UNCHECKED_CAST")
    private fun addSourceToSuper(liveData: LiveData<*>, observer: Observer<*>) {
        super.addSource(liveData as LiveData<Any?>, observer as Observer<Any?>)
    }

    companion object {
        @JvmStatic
        fun attachSource(liveData: MappedLiveData, source: LiveData<*>) {
            val callback = a2.g2_2(liveData, 14)
            liveData.addSourceToSuper(source, androidx.lifecycle.a_2(callback, 2))
        }
    }
}
