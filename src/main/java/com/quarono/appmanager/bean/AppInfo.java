/*
 * Data holder for one app, passed between components as a Parcelable. writeToParcel and the Parcel
 * constructor move all nineteen fields in the same order and with the same types. CREATOR lets the
 * platform rebuild single instances and arrays. Fields are public and are also reached through
 * getters and setters for some of them.
 */
package com.quarono.appmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One installed app: what the package manager says about it, its signature hashes, sizes and
 * whether it is checked for cleaning.
 */
public class AppInfo implements Parcelable {
    public int type;
    public String name;
    public String packname;
    public String versionName;
    public int versionCode;
    public long firstInstallTime;
    public long lastUpdateTime;
    public int uid;
    public int targetSdkVersion;
    public String md5;
    public String sha1;
    public String sha256;
    public String apkpath;
    public long appSize;
    public long cachesize;
    public long datasize;
    public boolean inRom;
    public boolean userApp;
    public boolean checked;

    /**
     * Only type is set here. Every other field starts at its Java default (null, 0 or false) until
     * filled in.
     */
    public AppInfo(int type) {
        this.type = type;
    }

    /**
     * Reads must mirror writeToParcel field by field. A Parcel carries no field names, so adding,
     * removing or reordering a field on one side only shifts every later value.
     */
    protected AppInfo(Parcel in) {
        type = in.readInt();
        name = in.readString();
        packname = in.readString();
        versionName = in.readString();
        versionCode = in.readInt();
        firstInstallTime = in.readLong();
        lastUpdateTime = in.readLong();
        uid = in.readInt();
        targetSdkVersion = in.readInt();
        md5 = in.readString();
        sha1 = in.readString();
        sha256 = in.readString();
        apkpath = in.readString();
        appSize = in.readLong();
        cachesize = in.readLong();
        datasize = in.readLong();
        // Booleans travel as one byte each, written as 1 or 0; any nonzero byte reads back as
        // true.
        inRom = in.readByte() != 0;
        userApp = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // writeString accepts null and readString returns null for it, so unset strings survive
        // the round trip.
        dest.writeString(name);
        dest.writeString(packname);
        dest.writeString(versionName);
        dest.writeInt(versionCode);
        dest.writeLong(firstInstallTime);
        dest.writeLong(lastUpdateTime);
        dest.writeInt(uid);
        dest.writeInt(targetSdkVersion);
        dest.writeString(md5);
        dest.writeString(sha1);
        dest.writeString(sha256);
        dest.writeString(apkpath);
        dest.writeLong(appSize);
        dest.writeLong(cachesize);
        dest.writeLong(datasize);
        dest.writeByte((byte) (inRom ? 1 : 0));
        dest.writeByte((byte) (userApp ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Used by Parcel readers to rebuild one AppInfo or to allocate an array of them.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getApkpath() {
        return apkpath;
    }

    public void setApkpath(String apkpath) {
        this.apkpath = apkpath;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public void setInRom(boolean inRom) {
        this.inRom = inRom;
    }

    public boolean isUserApp() {
        return userApp;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
