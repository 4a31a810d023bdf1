/*
 * Hands out one shared ApiService built by Retrofit over a new OkHttp client, with a lenient Gson
 * converter, the RxJava adapter and callbacks posted to the main thread. The instance is cached in
 * static fields and rebuilt only when the base URL set through setBaseUrl differs from the one it
 * was built with.
 */
package com.selvevex.floridabar.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.selvevex.floridabar.utils.AppConstants;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebManager {

    private static String sBaseUrl = AppConstants.BASE_URL;
    private static String sBuiltUrl;
    private static ApiService sApiService;

    /**
     * Only stores the URL, which takes effect at the next getApiServiceInstance call; instances
     * already handed out keep the old URL.
     */
    public static void setBaseUrl(String baseUrl, Context context) {
        sBaseUrl = baseUrl;
    }

    public static synchronized ApiService getApiServiceInstance(Context context) {
        // Rebuild when nothing is cached or the URL changed: after setBaseUrl("B") while sBuiltUrl
        // is "A", equals fails and a new service is made for B. sBaseUrl must not be null here,
        // since equals is called on it.
        if (sApiService == null || !sBaseUrl.equals(sBuiltUrl)) {
            // Main-looper Handler captured by the executor so Call.enqueue callbacks run on the UI
            // thread; the RxJava observables do not use this executor.
            final Handler handler = new Handler(Looper.getMainLooper());
            // Lenient Gson accepts some malformed JSON, such as unquoted names; Retrofit rejects a
            // base URL with a path that does not end in a slash.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
            sApiService = retrofit.create(ApiService.class);
            // Recorded after create, so the next call compares against the URL this instance was
            // built with.
            sBuiltUrl = sBaseUrl;
        }
        return sApiService;
    }
}
