/*
 * Registers the app's networking layer in Koin: OkHttp clients, kotlinx.serialization Json
 * converters, Retrofit service interfaces and the remote managers built on them. apiModule
 * registers the full set, while apiModuleLight registers only the shared base, the two main
 * clients, the plant and account services and the Json factories. Base URLs from
 * IApiBaseUrlsProvider and Koin properties feed InterceptorProvider, which every client strategy
 * receives. Retrofit instances then pick a client and converter by named qualifier, and managers
 * receive those services plus TokenUpdateController. The host app must supply
 * IApiBaseUrlsProvider, IFirebaseTokenProvider, an Android context and the named properties,
 * because nothing here declares them.
 */
package org.belrelix.wtplant.api.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.belrelix.wtplant.api.IApiBaseUrlsProvider
import org.belrelix.wtplant.api.IFirebaseTokenProvider
import org.belrelix.wtplant.api.interceptor.InterceptorProvider
import org.belrelix.wtplant.api.manager.CapiRemoteManagerImpl
import org.belrelix.wtplant.api.manager.ExploreRemoteManagerImpl
import org.belrelix.wtplant.api.manager.HtmlBannersRemoteManagerImpl
import org.belrelix.wtplant.api.manager.ICapiRemoteManager
import org.belrelix.wtplant.api.manager.IExploreRemoteManager
import org.belrelix.wtplant.api.manager.IHtmlBannersRemoteManager
import org.belrelix.wtplant.api.manager.IPlantsRemoteManager
import org.belrelix.wtplant.api.manager.IRecognitionRemoteManager
import org.belrelix.wtplant.api.manager.IRemoteManager
import org.belrelix.wtplant.api.manager.ISearchRemoteManager
import org.belrelix.wtplant.api.manager.ISupportRemoteManager
import org.belrelix.wtplant.api.manager.IUserSubsRemoteManager
import org.belrelix.wtplant.api.manager.PlantsRemoteManagerImpl
import org.belrelix.wtplant.api.manager.RecognitionRemoteManagerImpl
import org.belrelix.wtplant.api.manager.RemoteManagerImpl
import org.belrelix.wtplant.api.manager.SearchRemoteManagerImpl
import org.belrelix.wtplant.api.manager.SupportRemoteManagerImpl
import org.belrelix.wtplant.api.manager.UserSubsRemoteManager
import org.belrelix.wtplant.api.manager.WarmUpManager
import org.belrelix.wtplant.api.model.LangData
import org.belrelix.wtplant.api.response.WeatherTypeResponse
import org.belrelix.wtplant.api.response.content.ContentTypeData
import org.belrelix.wtplant.api.response.content.TagIdentifierData
import org.belrelix.wtplant.api.serializer.ContentTypeDataSerializer
import org.belrelix.wtplant.api.serializer.LangDataSerializer
import org.belrelix.wtplant.api.serializer.PeriodSerializer
import org.belrelix.wtplant.api.serializer.ServerDateSerializer
import org.belrelix.wtplant.api.serializer.TagDataListSerializer
import org.belrelix.wtplant.api.serializer.TagIdentifierDataSerializer
import org.belrelix.wtplant.api.serializer.WeatherTypeSerializer
import org.belrelix.wtplant.api.service.IAccountServiceApi
import org.belrelix.wtplant.api.service.ICapiServiceApi
import org.belrelix.wtplant.api.service.IHtmlBannersConfigServiceApi
import org.belrelix.wtplant.api.service.IRecognitionServiceApi
import org.belrelix.wtplant.api.service.ISupportServiceApi
import org.belrelix.wtplant.api.service.IUserSubsServiceApi
import org.belrelix.wtplant.api.service.IWTPlantServiceApi
import org.belrelix.wtplant.api.service.factory.ApiFactory
import org.belrelix.wtplant.api.service.factory.RecognitionServiceApiFactory
import org.belrelix.wtplant.api.utils.CapiOkHttpClientClientBuildStrategy
import org.belrelix.wtplant.api.utils.CloudflareUrlSwitcher
import org.belrelix.wtplant.api.utils.Cryptography
import org.belrelix.wtplant.api.utils.CryptographyImpl
import org.belrelix.wtplant.api.utils.HtmlBannersOkHttpClientClientBuildStrategy
import org.belrelix.wtplant.api.utils.Http1OkHttpClientClientBuildStrategy
import org.belrelix.wtplant.api.utils.Http2OkHttpClientClientBuildStrategy
import org.belrelix.wtplant.api.utils.ServerTimeStorage
import org.belrelix.wtplant.api.utils.ServerTimeStorageImpl
import org.belrelix.wtplant.api.utils.TokenStorage
import org.belrelix.wtplant.api.utils.TokenStorageImpl
import org.belrelix.wtplant.api.utils.TokenUpdateController
import org.belrelix.wtplant.api.utils.UserSubsOkHttpClientClientBuildStrategy
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.Retrofit
import java.time.Period
import java.util.Date

/**
 * Because this is a getter, each read of apiModule builds a new Module instance. Loading apiModule
 * together with apiModuleLight would declare the same definitions twice.
 */
@OptIn(ExperimentalSerializationApi::class)
val apiModule: Module get() = module {
    // Koin resolves definitions lazily, so the order of these helper calls does not limit which
    // definitions can depend on which. Every qualifier that a get() asks for must still be
    // registered somewhere in the loaded modules.
    apiBaseDependencies()

    mainOkHttpClients()

    //region CapiModule

    single(named(OkHttpClientType.CLIENT_CAPI)) {
        // All three extra clients share the single InterceptorProvider and differ only in their
        // build strategy. The enable_logging property must be present when the client is first
        // resolved.
        CapiOkHttpClientClientBuildStrategy(
            interceptorProvider = get(),
            enableLogging = getProperty("enable_logging")
        ).build()
    }
    single(named(OkHttpClientType.CLIENT_HTML_BANNERS)) {
        HtmlBannersOkHttpClientClientBuildStrategy(
            interceptorProvider = get(),
            enableLogging = getProperty("enable_logging")
        ).build()
    }
    single(named(OkHttpClientType.CLIENT_USER_SUBS)) {
        UserSubsOkHttpClientClientBuildStrategy(
            interceptorProvider = get(),
            enableLogging = getProperty("enable_logging")
        ).build()
    }

    apiServiceWTPlant()
    apiServiceAccount()
    jsonAndJsonConverterFactories()

    // Retrofit rejects a base URL that does not end with "/", so capiBaseUrl must end with a slash
    // or this single throws on first resolution.
    single<ICapiServiceApi> {
        Retrofit.Builder()
            .baseUrl(get<IApiBaseUrlsProvider>().capiBaseUrl)
            .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            .client(get(named(OkHttpClientType.CLIENT_CAPI)))
            .build()
            .create(ICapiServiceApi::class.java)
    }
    // This is the only service whose base URL comes from a Koin property instead of
    // IApiBaseUrlsProvider. It runs on the main HTTP/2 client, so the InterceptorProvider setup
    // applies to its calls.
    single<ISupportServiceApi> {
        Retrofit.Builder()
            .baseUrl(getProperty<String>("support_base_url"))
            .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            .client(get(named(OkHttpClientType.CLIENT_HTTP_MAIN)))
            .build()
            .create(ISupportServiceApi::class.java)
    }

    // The banners config service gets its own dedicated client, but it still uses the DEFAULT
    // converter, which omits null fields.
    single<IHtmlBannersConfigServiceApi> {
        Retrofit.Builder()
            .baseUrl(get<IApiBaseUrlsProvider>().htmlBannersConfigBaseUrl)
            .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            .client(get(named(OkHttpClientType.CLIENT_HTML_BANNERS)))
            .build()
            .create(IHtmlBannersConfigServiceApi::class.java)
    }

    single<IUserSubsServiceApi> {
        Retrofit.Builder()
            .baseUrl(get<IApiBaseUrlsProvider>().userSubsBaseUrl)
            .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            .client(get(named(OkHttpClientType.CLIENT_USER_SUBS)))
            .build()
            .create(IUserSubsServiceApi::class.java)
    }

    // plantServiceApi and the other unqualified get() calls resolve by the constructor parameter's
    // declared type.
    single<IExploreRemoteManager> {
        ExploreRemoteManagerImpl(
            tokenUpdateController = get(),
            plantServiceApi = get(),
            cdnUrl = getProperty("api_module_cdn_url")
        )
    }
    // The warm-up manager and the recognition URL switcher both run on the single CLIENT_HTTP_1_1
    // instance, so they share its connection pool.
    single<IRecognitionRemoteManager> {
        RecognitionRemoteManagerImpl(
            tokenUpdateController = get(),
            plantServiceApi = get(),
            warmUpManager = get(),
            recognitionServiceUrlSwitcher = get(),
            cdnUrl = getProperty("api_module_cdn_url")
        )
    }


    single<ISearchRemoteManager> {
        SearchRemoteManagerImpl(
            tokenUpdateController = get(),
            service = get()
        )
    }
    // bundle is read from the capi_application_id property when this manager is first created.
    single<ICapiRemoteManager> {
        CapiRemoteManagerImpl(
            capiApi = get(),
            bundle = getProperty("capi_application_id")
        )
    }
    single<ISupportRemoteManager> {
        SupportRemoteManagerImpl(
            service = get()
        )
    }
    single<IHtmlBannersRemoteManager> {
        HtmlBannersRemoteManagerImpl(
            htmlBannersConfigApi = get()
        )
    }
    single<IUserSubsRemoteManager> {
        UserSubsRemoteManager(
            service = get()
        )
    }

    //endregion
}

/**
 * The light graph has no CAPI, support, banners or user-subs services and no explore, recognition
 * or search managers. Any code that asks for those while only this module is loaded fails to
 * resolve.
 */
@OptIn(ExperimentalSerializationApi::class)
val apiModuleLight: Module get() = module {
    apiBaseDependencies()

    mainOkHttpClients()
    apiServiceWTPlant()
    apiServiceAccount()
    jsonAndJsonConverterFactories()
}

/**
 * These definitions are common to both module graphs. TokenStorage and ServerTimeStorage resolve
 * their second constructor argument by type.
 */
private fun Module.apiBaseDependencies() {
    single<Cryptography> { CryptographyImpl() }
    single<TokenStorage> { TokenStorageImpl(androidContext(), get()) }
    single<ServerTimeStorage> { ServerTimeStorageImpl(androidContext(), get()) }
    single {
        // Both URLs are read from IApiBaseUrlsProvider once, when this single is created. Later
        // changes to the provider do not reach the interceptors.
        InterceptorProvider(
            tokenStorage = get(),
            serverTimeStorage = get(),
            firebaseTokenProvider = get(),
            rootUrl = get<IApiBaseUrlsProvider>().baseUrl,
            cloudflareUrl = get<IApiBaseUrlsProvider>().cloudFlareBaseUrl,
            cdnUrl = getProperty("api_module_cdn_url"),
            versionName = getProperty("api_module_version_name"),
            signaturePublicKey = getProperty("signature_public_key"),
            signatureSecretKey = getProperty("signature_secret_key"),
            enableLogging = getProperty("enable_logging")
        )
    }

    // The switcher is a single but asks for ApiFactory, which is a factory definition. It
    // therefore gets its own RecognitionServiceApiFactory instance, fixed for the app's lifetime.
    single<CloudflareUrlSwitcher<IRecognitionServiceApi>> {
        CloudflareUrlSwitcher(
            apiFactory = get(),
            baseUrl = get<IApiBaseUrlsProvider>().baseUrl,
            cloudFlareBaseUrl = get<IApiBaseUrlsProvider>().cloudFlareBaseUrl
        )
    }

    // Declared as a factory, so every get() builds a new RecognitionServiceApiFactory. Each new
    // factory still wraps the same singleton HTTP/1.1 client and a newly built DEFAULT converter.
    factory<ApiFactory<IRecognitionServiceApi>> {
        RecognitionServiceApiFactory(
            httpClient = get(named(OkHttpClientType.CLIENT_HTTP_1_1)),
            converterFactory = get(named(JsonConverterFactoryType.DEFAULT))
        )
    }

    single {
        WarmUpManager(
            httpClient = get(named(OkHttpClientType.CLIENT_HTTP_1_1))
        )
    }

    // TokenUpdateController needs IAccountServiceApi, so any module that includes these base
    // definitions must also call apiServiceAccount. Both public modules do.
    single {
        TokenUpdateController(
            firebaseTokenProvider = get(),
            tokenStorage = get(),
            accountService = get()
        )
    }

    single<IRemoteManager> {
        RemoteManagerImpl(
            tokenUpdateController = get(),
            plantServiceApi = get(),
            accountServiceApi = get(),
            cdnUrl = getProperty("api_module_cdn_url")
        )
    }
    single<IPlantsRemoteManager> {
        PlantsRemoteManagerImpl(
            tokenUpdateController = get(),
            plantServiceApi = get()
        )
    }
}

private fun Module.apiServiceAccount() {
    // The account service uses the EXPLICIT_NULLS converter, so a property holding null is sent as
    // "key": null instead of being dropped. With the DEFAULT converter, explicitNulls = false
    // would leave that key out entirely.
    single<IAccountServiceApi> {
        Retrofit.Builder()
            .baseUrl(get<IApiBaseUrlsProvider>().baseUrl)
            .addConverterFactory(get(named(JsonConverterFactoryType.EXPLICIT_NULLS)))
            .client(get(named(OkHttpClientType.CLIENT_HTTP_MAIN)))
            .build()
            .create(IAccountServiceApi::class.java)
    }
}

private fun Module.apiServiceWTPlant() {
    single<IWTPlantServiceApi> {
        Retrofit.Builder()
            .baseUrl(get<IApiBaseUrlsProvider>().baseUrl)
            .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            .client(get(named(OkHttpClientType.CLIENT_HTTP_MAIN)))
            .build()
            .create(IWTPlantServiceApi::class.java)
    }
}

@OptIn(ExperimentalSerializationApi::class)
private fun Module.jsonAndJsonConverterFactories() {
    // This is the shared Json instance. encodeDefaults writes properties even when they equal
    // their defaults. ignoreUnknownKeys skips extra server fields instead of throwing. isLenient
    // accepts loosely formatted input such as unquoted strings. explicitNulls = false omits nulls
    // when encoding and reads a missing nullable field as null.
    single<Json> {
        Json {
            encodeDefaults = true
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
            serializersModule = SerializersModule {
                contextual(Date::class, ServerDateSerializer())
                contextual(LangData::class, LangDataSerializer())
                contextual(Period::class, PeriodSerializer())
                contextual(ContentTypeData::class, ContentTypeDataSerializer())
                // The List registration applies only to List properties marked @Contextual, and
                // each of them is handled by TagDataListSerializer.
                contextual(List::class, TagDataListSerializer)
                contextual(TagIdentifierData::class, TagIdentifierDataSerializer())
                contextual(WeatherTypeResponse::class, WeatherTypeSerializer())
            }
        }
    }
    // A new converter factory is built on each resolution, but all of them wrap the singleton
    // Json, so they share its contextual serializers.
    factory<Converter.Factory>(named(JsonConverterFactoryType.DEFAULT)) {
        get<Json>().asConverterFactory(CONTENT_TYPE_JSON.toMediaType())
    }
    // Separate Json instance that writes null values explicitly
    factory<Converter.Factory>(named(JsonConverterFactoryType.EXPLICIT_NULLS)) {
        Json {
            encodeDefaults = true
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = true
        }.asConverterFactory(CONTENT_TYPE_JSON.toMediaType())
    }
}

/**
 * Both clients are singles, so every Retrofit instance and manager that asks for the same
 * qualifier shares one connection pool.
 */
private fun Module.mainOkHttpClients() {
    //region Default Api Module

    single(named(OkHttpClientType.CLIENT_HTTP_MAIN)) {
        Http2OkHttpClientClientBuildStrategy(
            interceptorProvider = get(),
            enableLogging = getProperty("enable_logging")
        ).build()
    }
    // The HTTP/1.1 client is what RecognitionServiceApiFactory and WarmUpManager receive. All
    // other main services use the HTTP/2 client.
    single(named(OkHttpClientType.CLIENT_HTTP_1_1)) {
        Http1OkHttpClientClientBuildStrategy(
            interceptorProvider = get(),
            enableLogging = getProperty("enable_logging")
        ).build()
    }

    //endregion
}

/**
 * toMediaType parses this string into the media type that both converter factories use for request
 * bodies.
 */
const val CONTENT_TYPE_JSON = "application/json"
