package com.quarono.appmanager.net.common.dto;

import com.quarono.appmanager.net.BaseDto;

/**
 * APP及扩展功能Controller的参数
 */

public class ApplicationDto extends BaseDto {
}
