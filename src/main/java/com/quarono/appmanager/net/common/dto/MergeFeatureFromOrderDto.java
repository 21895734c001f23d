/*
 * Carries the order number whose items are to be merged into the user's products; it is set once
 * by the constructor.
 */
package com.quarono.appmanager.net.common.dto;

import com.quarono.appmanager.net.BaseDto;

/**
 * 从我的订单合并我的商品的Controller的参数
 */
public class MergeFeatureFromOrderDto extends BaseDto {

    public MergeFeatureFromOrderDto(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * 订单号
     */
    public String orderNo;
}
