/*
 * Creates a Retrofit client for ApiService that parses bodies with Gson and returns RxJava
 * Observables, building a new client on every call with nothing cached between requests.
 */
package com.raltavex.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API client. The setting (system property) api.base.url, when set, replaces the base
 * URL that the caller names.
 */
public final class ApiClientFactory {

    private ApiClientFactory() {
    }

    /** The API server's address: the api.base.url setting, or url. Web pages load from it too. */
    public static String baseUrl(String url) {
        // Retrofit requires a base URL ending in "/" to resolve the relative path "api", so a
        // value set here needs the trailing slash too.
        return System.getProperty("api.base.url", url);
    }

    public static ApiService create(String url) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
