/*
 * Result of a scenic-spot import: a path string and the list of imported ScenicSpotVO entries.
 */
package com.quarono.appmanager.net.common.vo;

import java.util.List;

/**
 * 导入景点返回数值
 */

public class ImportScenicSpotVO {
    private String path;

    private List<ScenicSpotVO> data;

    public List<ScenicSpotVO> getData() {
        return data;
    }

    public String getPath() {
        return path;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getData.
     */
    public ImportScenicSpotVO setData(List<ScenicSpotVO> data) {
        this.data = data;
        return this;
    }

    public ImportScenicSpotVO setPath(String path) {
        this.path = path;
        return this;
    }
}
