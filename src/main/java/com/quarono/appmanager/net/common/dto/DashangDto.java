/*
 * Holds a nickname and a remark for a Dashang request. Both start null, and each setter returns
 * the same object, so both can be set in one chained expression.
 */
package com.quarono.appmanager.net.common.dto;

public class DashangDto {
    private String nickName;

    private String remark;

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public DashangDto setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public DashangDto setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
