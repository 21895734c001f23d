package com.quarono.appmanager.net;

/**
 * The server's answer: code 200 is success, otherwise msg tells why. A request that never got an
 * answer is turned into one with code -1 and the error's message.
 */
public class ApiResponse {
    public static final int SUCCESS = 200;

    private int code;

    private String msg;

    public ApiResponse() {
    }

    public ApiResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean success() {
        return code == SUCCESS;
    }

    public String getMsg() {
        return msg;
    }
}
