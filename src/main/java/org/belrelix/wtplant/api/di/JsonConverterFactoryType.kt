package org.belrelix.wtplant.api.di

/**
 * Koin qualifiers of the two JSON converter factories.
 */
enum class JsonConverterFactoryType {
    /**
     * null properties are left out
     */
    DEFAULT,

    /**
     * null properties are written as JSON null (account calls)
     */
    EXPLICIT_NULLS,
}
