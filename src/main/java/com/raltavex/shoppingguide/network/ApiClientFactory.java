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

    public static ApiService create(String url) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
