/*
 * Identifies the stored file record to download by its numeric ID, which is fixed at construction
 * and kept in a public field.
 */
package com.quarono.appmanager.net.common.dto;

import com.quarono.appmanager.net.BaseDto;

/**
 * 下载文件的Controller的参数
 */

public class DownloadFileDto extends BaseDto {
    /**
     * 下载文件
     * @param fileId, 存储文件的记录的ID
     */
    public DownloadFileDto(long fileId) {
        this.fileId = fileId;
    }

    /**
     * 存储文件的记录的ID
     */
    public long fileId;
}
