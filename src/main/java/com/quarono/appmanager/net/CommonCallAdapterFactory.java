/*
 * Chooses a Retrofit call adapter from a service method's return type. It logs the raw class first
 * and returns null for unmatched types, so Retrofit moves on to the next factory.
 */
package com.quarono.appmanager.net;

import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CommonCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        Linq.of(annotations).forEach(it -> {
        });

        Class<?> rawType = getRawType(type);

        Log.d("lhp", "rawType:" + rawType.getName());
        // ApiResponse must equal the type itself, while DataResponse is matched on the raw type,
        // so parameterized DataResponse types also reach their adapter.
        if (type == ApiResponse.class) {
            return new ApiResponseCallAdapter<>();
        } else if (rawType == DataResponse.class) {
            return new DataResponseCallAdapter(type);
        }
        return null;
    }
}
