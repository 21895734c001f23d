/*
 * Paged scenic-spot search parameters built on PageBaseDto: a keyword fragment, a tag, country and
 * province IDs, and two optional yes/no filters. The filters are Boolean objects so they can be
 * null, while the IDs are primitives that default to 0. Setters return this type for chaining, but
 * an inherited paging setter in the chain returns PageBaseDto.
 */
package com.quarono.appmanager.net.common.dto;

/**
 * 搜索景点专用Controller的参数
 */

public class SearchScenicSpotDto extends PageBaseDto {
    /**
     * 关键词的一部分。
     */
    private String keyword;

    /**
     * 所有标签
     */
    private String tag;

    /**
     * 国家
     */
    private long countryId;

    /**
     * 省份
     */
    private long provinceId;

    /**
     * 是否获取国外的景点
     */
    private Boolean international;

    /**
     * 是否是用户上传
     */
    private Boolean userUpload;

    /**
     * Leaves every filter unset: the strings and both Booleans are null, the IDs are 0, the page
     * index is 0 and the page size is 20.
     */
    public SearchScenicSpotDto() {}

    /**
     * Autoboxes international, so it is never null here; for example, ("lake", null, false, 2, 10)
     * gives international FALSE, page 2 of size 10, userUpload null and both IDs 0.
     */
    public SearchScenicSpotDto(String keyword, String tag, boolean international, int pageIndex, int pageSize) {
        this.keyword = keyword;
        this.tag = tag;
        this.international = international;
        setPageIndex(pageIndex);
        setPageSize(pageSize);
    }

    public long getCountryId() {
        return countryId;
    }

    public Boolean getInternational() {
        return international;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public String getTag() {
        return tag;
    }

    public Boolean getUserUpload() {
        return userUpload;
    }

    public SearchScenicSpotDto setCountryId(long countryId) {
        this.countryId = countryId;
        return this;
    }

    public SearchScenicSpotDto setInternational(Boolean international) {
        this.international = international;
        return this;
    }

    public SearchScenicSpotDto setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchScenicSpotDto setProvinceId(long provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public SearchScenicSpotDto setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public SearchScenicSpotDto setUserUpload(Boolean userUpload) {
        this.userUpload = userUpload;
        return this;
    }
}
