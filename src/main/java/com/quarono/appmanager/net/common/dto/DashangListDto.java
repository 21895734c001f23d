package com.quarono.appmanager.net.common.dto;

import com.quarono.appmanager.net.BaseDto;

/**
 * 打赏列表接口的Controller参数
 */
public class DashangListDto extends BaseDto {

    // 分页
    public int pageIndex;

    // 排序条件字段
    public String orderBy;
}
