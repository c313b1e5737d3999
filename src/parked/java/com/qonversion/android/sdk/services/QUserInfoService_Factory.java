/*
 * Builds QUserInfoService objects from two providers. create() stores the providers, and each
 * get() asks both for their current values and passes them to newInstance(), which calls the
 * constructor directly.
 */
package com.qonversion.android.sdk.services;

import com.qonversion.android.sdk.storage.Cache;
import com.qonversion.android.sdk.storage.TokenStorage;

import ui.Provider;

public final class QUserInfoService_Factory implements Provider {
    private final Provider<Cache> preferencesProvider;
    private final Provider<TokenStorage> tokenStorageProvider;

    public QUserInfoService_Factory(Provider<Cache> preferencesProvider, Provider<TokenStorage> tokenStorageProvider) {
        this.preferencesProvider = preferencesProvider;
        this.tokenStorageProvider = tokenStorageProvider;
    }

    @Override
    public QUserInfoService get() {
        // The providers are read on every call rather than at construction, so each get() builds a
        // new service from whatever the providers return at that moment.
        return newInstance(preferencesProvider.get(), tokenStorageProvider.get());
    }

    public static QUserInfoService_Factory create(Provider<Cache> preferencesProvider, Provider<TokenStorage> tokenStorageProvider) {
        return new QUserInfoService_Factory(preferencesProvider, tokenStorageProvider);
    }

    public static QUserInfoService newInstance(Cache preferences, TokenStorage tokenStorage) {
        return new QUserInfoService(preferences, tokenStorage);
    }
}
