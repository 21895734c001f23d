package com.quarono.appmanager.net;

/**
 * An ApiResponse carrying data; data is null unless the request succeeded.
 */
public class DataResponse<T> extends ApiResponse {
    private T data;

    public DataResponse() {
    }

    public DataResponse(int code, String msg) {
        super(code, msg);
    }

    public T getData() {
        return data;
    }
}
