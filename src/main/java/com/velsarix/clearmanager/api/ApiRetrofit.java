/*
 * Builds one Retrofit client on first use and hands out its ApiService proxy, which every caller
 * shares. The base URL is read from the system property only inside the constructor, so setting
 * the property after the first getInstance call has no effect. Gson parses the responses, and each
 * call returns an RxJava 1 Observable.
 */
package com.velsarix.clearmanager.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client. The system property api.baseurl overrides the vendor host.
 */
public class ApiRetrofit {
    private static final String BASE_URL = "https://www.vendor.example/MicroRabbit/";
    private static ApiRetrofit instance;
    private final ApiService apiService;

    private ApiRetrofit() {
        apiService = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.baseurl", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two clients.
     */
    public static synchronized ApiRetrofit getInstance() {
        if (instance == null) {
            instance = new ApiRetrofit();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
