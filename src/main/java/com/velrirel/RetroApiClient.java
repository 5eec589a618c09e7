package com.velrirel;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client for RetroApiInterface. The base URL is the backend's unless the system
 * property velrirel.api.url names another (tests and the start command point it at the stand-in).
 */
public class RetroApiClient {

    static final String BASE_URL = "https://server02.loyalty-app.example/apiv9/";

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /** The backend's address, ending in "/": its API paths and the pages it serves (report graphs) are under it. */
    public static String baseUrl() {
        String baseUrl = System.getProperty("velrirel.api.url", BASE_URL);
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public static synchronized Retrofit getClient() {
        String baseUrl = baseUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
