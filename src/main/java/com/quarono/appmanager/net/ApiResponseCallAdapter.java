/*
 * responseType makes the converter read each body as ApiResponse, and adapt passes the call to
 * SyncCall.execute with a factory that wraps a failure message in a code -1 response.
 */
package com.quarono.appmanager.net;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Makes a service method returning ApiResponse run synchronously (see SyncCall).
 */
public class ApiResponseCallAdapter<R extends ApiResponse> implements CallAdapter<R, ApiResponse> {

    @Override
    public Type responseType() {
        return ApiResponse.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ApiResponse adapt(Call<R> call) {
        return SyncCall.execute(call, msg -> (R) new ApiResponse(-1, msg));
    }
}
