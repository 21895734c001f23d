/*
 * Carries the password for a self-deletion request; only the constructor sets it, and no accessor
 * is declared here.
 */
package com.quarono.appmanager.net.common.dto;

import com.quarono.appmanager.net.BaseDto;

/**
 * 自行删除用户的Controller参数
 */
public class DeleteUserBySelfDto extends BaseDto {
    public DeleteUserBySelfDto(String password) {
        this.password = password;
    }

    private String password;
}
