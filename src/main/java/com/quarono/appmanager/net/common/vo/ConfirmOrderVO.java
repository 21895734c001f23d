/*
 * Result returned after an order is confirmed: the order number, the chosen PayTypeEnum and a
 * payment data string. Each has a plain getter and a void setter, so values cannot be set in a
 * chain.
 */
package com.quarono.appmanager.net.common.vo;

import com.quarono.appmanager.net.constants.PayTypeEnum;

/**
 * 确认订单后返回的数值
 */

public class ConfirmOrderVO {
    private String orderNo;

    private PayTypeEnum payType;

    private String paymentData;

    public String getOrderNo() {
        return orderNo;
    }

    public PayTypeEnum getPayType() {
        return payType;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayType(PayTypeEnum payType) {
        this.payType = payType;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }
}
