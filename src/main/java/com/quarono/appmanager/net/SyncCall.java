package com.quarono.appmanager.net;

import java.io.IOException;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Executes a call on the calling thread. An error status, an empty body or a failed connection
 * gives failure's response, with the reason as its message.
 */
class SyncCall {

    static <T> T execute(Call<T> call, Function<String, T> failure) {
        String msg;
        try {
            Response<T> response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }
            msg = "服务器错误(" + response.code() + ")";
        } catch (IOException | RuntimeException e) {
            msg = "网络请求失败：" + e.getMessage();
        }
        return failure.apply(msg);
    }
}
