/*
 * Request parameters for changing a password: the user name and info go to the UserNameDto
 * constructor, then the old and new passwords are stored in public fields.
 */
package com.quarono.appmanager.net.common.dto;

/**
 * 修改密码的Controller参数
 */

public class ChangePasswordDto extends UserNameDto {

    public ChangePasswordDto(String userName, String info, String password, String newPassword) {
        super(userName, info);
        this.password = password;
        this.newPassword = newPassword;
    }

    // 原密码
    public String password;

    // 新密码
    public String newPassword;
}
