/*
 * Adds the password to UserNameDto's fields; CacheUtils also returns this type when the saved
 * account is read back.
 */
package com.quarono.appmanager.net.common.dto;

/**
 * 登录和注册的Controller参数，也是本地保存的账号密码
 */
public class LoginDto extends UserNameDto {

    public LoginDto(String userName, String info, String password) {
        super(userName, info);
        this.password = password;
    }

    public String password;

    public String getPassword() {
        return password;
    }
}
