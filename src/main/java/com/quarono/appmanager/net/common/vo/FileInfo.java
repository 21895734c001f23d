/*
 * Serializable model of one file or directory for the file manager. It holds name, path, size,
 * modified date, permissions, a database ID, a count, a duration, selection and hidden flags, an
 * access type and a content Uri. equals and hashCode compare the same eleven fields and leave out
 * the selection flag, access type, Uri, bounds and the public flag field. Selecting an item or
 * changing its Uri therefore does not change how it matches in a set or map. Only setAccessType,
 * setFilePath and setUri return this for chaining; the other setters are void.
 */
package com.quarono.appmanager.net.common.vo;

import android.graphics.Rect;
import android.net.Uri;

import java.io.Serializable;
import java.util.Objects;

/**
 * 文件管理器会用到的Model
 */
public class FileInfo implements Serializable {

    /**
     * Public flag with no accessor; it is false by default and is left out of equals and hashCode.
     */
    public boolean flagIsDateUrlHeader_DATA;

    public enum AccessType {
        Open,
        Protected
    }

    private int Count;
    private boolean IsDir;
    private long ModifiedDate;
    private boolean Selected;
    private boolean canRead;
    private boolean canWrite;
    private long dbId;
    private long duration;
    private String fileName;
    private String filePath;
    private long fileSize;
    // Uri and Rect are not serializable, so they are left out when a FileInfo is serialized.
    private transient Uri uri;
    private boolean isHidden;
    /**
     * Starts as Open for each new instance. As a non-transient enum it survives serialization, but
     * equals and hashCode ignore it.
     */
    private AccessType accessType = AccessType.Open;

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain FileInfo.
     * Names and paths are compared with Objects.equals, so two null names count as equal.
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) {
            return true;
        }

        if (another == null || getClass() != another.getClass()) {
            return false;
        }

        FileInfo fileInfo = (FileInfo) another;

        return Count == fileInfo.Count
                && IsDir == fileInfo.IsDir
                && ModifiedDate == fileInfo.ModifiedDate
                && canRead == fileInfo.canRead
                && canWrite == fileInfo.canWrite
                && dbId == fileInfo.dbId
                && duration == fileInfo.duration
                && fileSize == fileInfo.fileSize
                && isHidden == fileInfo.isHidden
                && Objects.equals(fileName, fileInfo.fileName)
                && Objects.equals(filePath, fileInfo.filePath);
    }

    public AccessType getAccessType() {
        return this.accessType;
    }

    public int getCount() {
        return Count;
    }

    public long getDbId() {
        return dbId;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * 获取文件大小
     */
    public long getFileSize() {
        return this.fileSize;
    }

    /**
     * 获取最后修改日期
     */
    public long getModifiedDate() {
        return ModifiedDate;
    }

    /**
     * Returns null on a deserialized copy, because the Uri field is transient and is not restored.
     */
    public Uri getUri() {
        return this.uri;
    }

    /**
     * Hashes exactly the fields that equals compares, so equal objects always get equal hash
     * codes; keep both lists in step when adding a field.
     */
    @Override
    public int hashCode() {
        return Objects.hash(Count, IsDir, ModifiedDate, canRead, canWrite, dbId, duration, fileName, filePath, fileSize, isHidden);
    }

    /**
     * 判断是否可读
     */
    public boolean isCanRead() {
        return canRead;
    }

    /**
     * 判断是否可写
     */
    public boolean isCanWrite() {
        return canWrite;
    }

    /**
     * 判断是否目录
     */
    public boolean isDir() {
        return IsDir;
    }

    public boolean isHidden() {
        return isHidden;
    }

    /**
     * 获取是否被选中
     */
    public boolean isSelected() {
        return Selected;
    }

    public FileInfo setAccessType(AccessType accessType) {
        this.accessType = accessType;
        return this;
    }

    /**
     * Transient like the Uri, so it is null after deserialization and must be set again through
     * setBounds.
     */
    public transient Rect mBounds;

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    /**
     * 设置是否可读
     */
    public void setCanRead(boolean canRead) {
        this.canRead = canRead;
    }

    /**
     * 设置是否可写
     */
    public void setCanWrite(boolean canWrite) {
        this.canWrite = canWrite;
    }

    public void setCount(int count) {
        this.Count = count;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    /**
     * 设置是否目录
     */
    public void setDir(boolean dir) {
        IsDir = dir;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 设置文件名
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public FileInfo setFilePath(String filePath) {
        this.filePath = filePath;

        return this;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    /**
     * 设置最后修改日期
     */
    public void setModifiedDate(long modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    /**
     * 设置是否选中
     */
    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public FileInfo setUri(Uri uri) {
        this.uri = uri;

        return this;
    }
}
