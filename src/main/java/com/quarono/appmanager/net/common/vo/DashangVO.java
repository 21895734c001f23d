/*
 * One Dashang list entry as returned to the client: nickname, remark, user name, a BigDecimal
 * price and a Timestamp creation time. All fields start null, and each setter stores whatever it
 * is given, including null. Every setter returns this, so an entry can be filled in one chained
 * expression.
 */
package com.quarono.appmanager.net.common.vo;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * 打赏列表的符合条件项
 */
public class DashangVO {

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 打赏留言
     */
    private String remark;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 价格
     */
    private BigDecimal price;

    /**
     * 创建时间
     */
    private Timestamp createTime;

    public Timestamp getCreateTime() {
        return createTime;
    }

    public String getNickName() {
        return nickName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserName() {
        return userName;
    }

    public DashangVO setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
        return this;
    }

    public DashangVO setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    /**
     * The price is kept as a BigDecimal, so the amount is exact and has no floating-point
     * rounding.
     */
    public DashangVO setPrice(BigDecimal price) {
        this.price = price;
        return this;
    }

    public DashangVO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public DashangVO setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
