// Stand-in for Iterable's IterableConfig (see IterableApi.kt): the SDK settings, built with its
// Builder.
package com.iterable.iterableapi

class IterableConfig private constructor() {
    class Builder {
        fun build(): IterableConfig = IterableConfig()
    }
}
