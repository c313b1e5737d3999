/*
 * Declares a Koin module that wires the networking layer as singletons. Token and server-time
 * storage feed an InterceptorProvider, and two client strategies build clients from it under the
 * CLIENT_HTTP_MAIN and CLIENT_HTTP_1_1 qualifiers. One shared Moshi instance serves the main
 * Retrofit API and the recognition API factory behind CloudflareUrlSwitcher. The URLs and the
 * version name come from Koin properties, so they must be set before these singletons are first
 * resolved.
 */
package org.belrelix.wtplant.api

import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.belrelix.wtplant.api.typeadapter.InstantOfEpochSecondAdapter
import org.belrelix.wtplant.api.typeadapter.SerializeNullsAdapterFactory
import org.belrelix.wtplant.api.typeadapter.SkipBadElementsListAdapter

val apiModule = module {
    single { TokenStorage(get()) }
    single { ServerTimeStorage(get()) }
    single {
        InterceptorProvider(
            tokenStorage = get(),
            serverTimeStorage = get(),
            rootUrl = getProperty("api_module_root_url"),
            cloudflareUrl = getProperty("api_module_cloudflare_url"),
            versionName = getProperty("api_module_version_name"),
        )
    }
    single(qualifier = named(OkHttpClientType.CLIENT_HTTP_MAIN)) {
        ClientBuildStrategyHttp2(
            interceptorProvider = get(),
        ).build()
    }
    single(qualifier = named(OkHttpClientType.CLIENT_HTTP_1_1)) {
        ClientBuildStrategyHttp1(
            interceptorProvider = get(),
        ).build()
    }
    // Moshi checks the added adapters in the order they were added, so these custom adapters win
    // over KotlinJsonAdapterFactory, which is added last as the reflective fallback.
    single {
        Moshi.Builder().apply {
            add(InstantOfEpochSecondAdapter())
            add(SkipBadElementsListAdapter.Factory)
            add(SerializeNullsAdapterFactory())
            add(KotlinJsonAdapterFactory())
        }.build()
    }
    single {
        Retrofit.Builder()
            .baseUrl(getProperty<String>("api_module_root_url"))
            .addConverterFactory(MoshiConverterFactory.create(get()).asLenient())
            .client(get<OkHttpClient>(named(OkHttpClientType.CLIENT_HTTP_MAIN)))
            .build()
            .create(WTPlantAPI::class.java)
    }
    // The recognition API and WarmUpManager use the CLIENT_HTTP_1_1 client, while the main
    // Retrofit API uses the CLIENT_HTTP_MAIN client.
    single<CloudflareUrlSwitcher<WTPlantRecognitionAPI>> {
        CloudflareUrlSwitcher(
            apiFactory = WTPlantRecognitionAPIFactory(
                httpClient = get(named(OkHttpClientType.CLIENT_HTTP_1_1)),
                moshiConverterFactory = MoshiConverterFactory.create(get()).asLenient()
            ),
            rootApiUrl = getProperty("api_module_root_url"),
            cloudFlareUrl = getProperty("api_module_cloudflare_url"),
        )
    }
    single {
        WarmUpManager(get(named(OkHttpClientType.CLIENT_HTTP_1_1)))
    }
    single {
        TokenUpdateController(get(), get(), get())
    }

    single {
        RemoteManager(
            get(),
            get(),
            get(),
            get(),
            getProperty("api_module_cdn_url"),
        )
    }
}
