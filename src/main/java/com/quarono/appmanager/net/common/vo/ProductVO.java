/*
 * A read-only product as Gson fills it from the product list. Its id is sent back in
 * CreateOrderDto when ordering. The nested feature rows describe what a purchase grants and for
 * how long.
 */
package com.quarono.appmanager.net.common.vo;

import com.quarono.appmanager.net.constants.ExpireUnitEnum;

import java.util.List;

/**
 * 应用商品：价格和它开通的功能
 */
public class ProductVO {
    private long id;

    private double price;

    private List<ProductFeatureVO> productFeatures;

    public long getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }

    /**
     * One feature of a product, limited by an amount, an expiry (length and unit), or neither.
     */
    public static class ProductFeatureVO {
        private boolean limitAmount;

        /**
         * Text shown for the amount limit, paired with the limitAmount flag.
         */
        private String amountDesc;

        private boolean limitExpireTime;

        /**
         * Meaningful only when limitExpireTime is set; read with expireUnit, 3 with MONTH means
         * three units whose getDesc is "个月".
         */
        private int expireLength;

        private ExpireUnitEnum expireUnit;

        public boolean isLimitAmount() {
            return limitAmount;
        }

        public String getAmountDesc() {
            return amountDesc;
        }

        public boolean isLimitExpireTime() {
            return limitExpireTime;
        }

        public int getExpireLength() {
            return expireLength;
        }

        public ExpireUnitEnum getExpireUnit() {
            return expireUnit;
        }
    }
}
