/*
 * Gson fills payStatus from the order-status reply; with no setter, app code can only read it.
 */
package com.quarono.appmanager.net.common.vo;

import com.quarono.appmanager.net.constants.PayStatusEnum;

/**
 * “我的订单”详情
 */
public class OrderVO {
    private PayStatusEnum payStatus;

    public PayStatusEnum getPayStatus() {
        return payStatus;
    }
}
