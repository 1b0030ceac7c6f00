/*
 * Serializable holder for the result of one update check, with plain getters and setters and no
 * checks.
 */
package com.sylarix.androidframe.Component.download;

import java.io.Serializable;

/**
 * 版本升级信息
 */
public class UpdataInfoModel implements Serializable {
    /** 是否有新版本 */
    private boolean updateFlag;
    /** 是否强制升级 */
    private boolean forceUpdate;
    /** 是否要先卸载旧版本（新版本换了包名） */
    private boolean unInstall;
    /**
     * The strings are null and the three flags are false until set.
     */
    private String updateUrl;
    private String newPackageName;
    /**
     * The version code is kept as text exactly as given, with no number parsing here.
     */
    private String versionCode;
    private String description;

    public boolean getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isUnInstall() {
        return unInstall;
    }

    public void setUnInstall(boolean unInstall) {
        this.unInstall = unInstall;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getNewPackageName() {
        return newPackageName;
    }

    public void setNewPackageName(String newPackageName) {
        this.newPackageName = newPackageName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
