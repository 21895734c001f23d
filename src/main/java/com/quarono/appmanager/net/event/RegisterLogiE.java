package com.quarono.appmanager.net.event;

/**
 * The result of a registration: name and password of the new account, or a null name and the
 * server's message.
 */
public class RegisterLogiE {
    public String name;
    public String password;
    public String msg;

    public RegisterLogiE(String name, String password, String msg) {
        this.name = name;
        this.password = password;
        this.msg = msg;
    }
}
