/*
 * Names the feature whose product list is requested, in a public field set at construction.
 */
package com.quarono.appmanager.net.common.dto;

import com.quarono.appmanager.net.BaseDto;
import com.quarono.appmanager.net.constants.FeatureEnum;

/**
 * 应用商品列表的Controller的参数
 */
public class ProductListDto extends BaseDto {
    public FeatureEnum feature;

    public ProductListDto(FeatureEnum feature) {
        this.feature = feature;
    }
}
