/*
 * The create-order request body: product id and pay type plus two free-text fields. Gson
 * serialises the public fields by name and, by default, leaves null ones out of the JSON.
 */
package com.quarono.appmanager.net.common.dto;

import com.quarono.appmanager.net.BaseDto;
import com.quarono.appmanager.net.constants.PayTypeEnum;

/**
 * 创建订单的Controller参数；nickName和remark为打赏留言，可为空
 */
public class CreateOrderDto extends BaseDto {

    public CreateOrderDto(long productId, PayTypeEnum payType, String nickName, String remark) {
        this.productId = productId;
        this.payType = payType;
        this.nickName = nickName;
        this.remark = remark;
    }

    public long productId;

    public PayTypeEnum payType;

    public String nickName;

    public String remark;
}
