/*
 * Shared paging parameters for list requests: a page index that starts at 0 and a page size that
 * defaults to 20, with no range check on either value.
 */
package com.quarono.appmanager.net.common.dto;

import com.quarono.appmanager.net.BaseDto;

/**
 * 具备分页功能的Controller的参数
 */
public class PageBaseDto extends BaseDto {
    /**
     * 分页的索引，这里一页的个数由pageSize决定。
     */
    private int pageIndex;

    /**
     * 分页的大小，也就是每一页显示多少条记录。
     */
    private int pageSize = 20;

    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public PageBaseDto setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    /**
     * Both setters return PageBaseDto, so a paging setter must come last in a subclass chain; new
     * ProvinceListDto(1).setCountryId(5).setPageSize(10) compiles, but putting setPageSize before
     * setCountryId loses the subclass type.
     */
    public PageBaseDto setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
