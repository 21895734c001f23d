package com.quarono.appmanager.net;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Makes a service method returning DataResponse run synchronously (see SyncCall). responseType is
 * the full DataResponse type, so the converter fills data with its element type.
 */
public class DataResponseCallAdapter implements CallAdapter<DataResponse<?>, DataResponse<?>> {
    private final Type responseType;

    public DataResponseCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public DataResponse<?> adapt(Call<DataResponse<?>> call) {
        return SyncCall.execute(call, msg -> new DataResponse<>(-1, msg));
    }
}
