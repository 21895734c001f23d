/*
 * Public fields are set once in the constructor and serialised by Gson under these names, userName
 * and info.
 */
package com.quarono.appmanager.net.common.dto;

import com.quarono.appmanager.net.BaseDto;

/**
 * Controller参数的基类：用户名，info为设备信息
 */
public class UserNameDto extends BaseDto {

    public UserNameDto(String userName, String info) {
        this.userName = userName;
        this.info = info;
    }

    public String userName;

    public String info;

    public String getUserName() {
        return userName;
    }
}
