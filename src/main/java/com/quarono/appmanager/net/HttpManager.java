/*
 * Holds a singleton that sends asynchronous GET requests through OkHttp with empty headers and
 * 40-second timeouts. Each request builds a fresh client, and a second builder with two-minute
 * timeouts exists for uploads. Responses are closed unread and failures go to an empty handler, so
 * doGet returns nothing to its caller.
 */
package com.quarono.appmanager.net;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpManager {

    private static final long TIME_OUT = 40;
    private static final long UPLOAD_FILE_TIME_OUT = 2;
    private Gson gson;


    private HttpManager() {
        gson = new Gson();
    }

    /**
     * The holder is initialized only on the first getInstance call. The JVM runs class
     * initialization once, so concurrent first calls still receive one instance.
     */
    public static class HttpClientHolder {
        private static HttpManager INSTANCE = new HttpManager();

        private HttpClientHolder() {
        }
    }

    public static HttpManager getInstance() {
        return HttpClientHolder.INSTANCE;
    }

    private Headers getHeaders() {
        return new Headers.Builder().build();
    }

    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);

        return builder.build();
    }

    private OkHttpClient getUploadFileOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Uses the same three timeouts as the standard client but counts them in minutes, so each
        // is 2 minutes rather than 40 seconds.
        builder.connectTimeout(UPLOAD_FILE_TIME_OUT, TimeUnit.MINUTES);
        builder.readTimeout(UPLOAD_FILE_TIME_OUT, TimeUnit.MINUTES);
        builder.writeTimeout(UPLOAD_FILE_TIME_OUT, TimeUnit.MINUTES);

        return builder.build();
    }

    public void doGet(String url) {
        Request request = new Request.Builder().url(url).headers(getHeaders()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onError();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases its connection; the body is never read.
                response.close();
            }

            private void onError() {


            }

        });
    }
}
