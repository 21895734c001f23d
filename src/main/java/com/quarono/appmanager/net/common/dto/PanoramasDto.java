/*
 * Request parameters for a paged travel-information list, filtered by part of a title and by
 * domestic or international scope. It keeps its own paging fields rather than inheriting
 * PageBaseDto, and its setters return nothing, so they cannot be chained.
 */
package com.quarono.appmanager.net.common.dto;

import com.quarono.appmanager.net.BaseDto;

/**
 * 获取旅游资讯列表Controller的参数
 */
public class PanoramasDto extends BaseDto {
    /**
     * 标题的一部分
     */
    private String title;

    /**
     * 是否获取国外的旅游资讯
     */
    private boolean international;

    /**
     * 分页的索引，这里一页的个数由pageSize决定
     */
    private int pageIndex;

    /**
     * 分页的大小，也就是每一页显示多少条记录。
     */
    private int pageSize = 20;

    /**
     * Every argument overwrites its field, so the default page size of 20 never survives this
     * constructor; passing 0 stores 0.
     */
    public PanoramasDto(String title, boolean international, int pageIndex, int pageSize) {
        this.title = title;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.international = international;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInternational() {
        return international;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
