/*
 * Carries one order number, given at construction, to request that order's details.
 */
package com.quarono.appmanager.net.common.dto;

import com.quarono.appmanager.net.BaseDto;

/**
 * “我的订单”详情对应的controller的参数
 */
public class OrderStatusDto extends BaseDto {
    /**
     * 订单号
     */
    public String orderNo;

    public OrderStatusDto(String orderNo) {
        this.orderNo = orderNo;
    }
}
