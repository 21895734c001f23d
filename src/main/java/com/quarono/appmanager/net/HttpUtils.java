/*
 * Holds one lazily built Retrofit client shared by every caller of getInstance. init must run
 * before the first getInstance, because the constructor reads baseUrl only once; a later init does
 * not change a client already built. Calls made through getService's interfaces all pass the
 * interceptor below and the 20-second limits.
 */
package com.quarono.appmanager.net;

import android.content.Context;

import com.quarono.appmanager.net.util.PublicUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit over OkHttp for the server named by the manifest meta-data SERVER_URL. The logged-in
 * user's token goes in the "token" header of every request.
 */
public class HttpUtils {
    private static final long TIME_OUT = 20;
    private static String baseUrl;
    private static HttpUtils instance;

    private final Retrofit retrofit;

    private HttpUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // Read on each request, not when the client is built, so a token cached by a
                    // later login is sent without rebuilding the client.
                    String token = CacheUtils.getLoginData().getToken();
                    if (token != null) {
                        // With a null token no header is added; header() replaces any token header
                        // already on the request rather than adding a second one.
                        builder.header("token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        // Retrofit throws here if baseUrl is null, is not a valid HTTP URL, or lacks a trailing
        // "/".
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(new CommonCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static void init(Context context) {
        baseUrl = PublicUtil.metadata(context, "SERVER_URL");
    }

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }
}
