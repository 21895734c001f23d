/*
 * Paged province-list request. The constructor sets only the page index, so the page size stays 20
 * and the country ID stays 0 until setCountryId is called.
 */
package com.quarono.appmanager.net.common.dto;

/**
 * 省份列表的Controller的参数
 */

public class ProvinceListDto extends PageBaseDto {
    public ProvinceListDto(int pageIndex) {
        setPageIndex(pageIndex);
    }

    public long getCountryId() {
        return countryId;
    }

    public ProvinceListDto setCountryId(long countryId) {
        this.countryId = countryId;
        return this;
    }

    /**
     * 国家
     */
    private long countryId;

}
