/*
 * Carries the phone number an SMS code is sent to; only the constructor sets it.
 */
package com.quarono.appmanager.net.common.dto;

import com.quarono.appmanager.net.BaseDto;

/**
 * 发送短信验证码Controller的参数
 */

public class SendSmsCodeDto extends BaseDto {

    public SendSmsCodeDto(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    private String phoneNumber;

}
