package com.library.base.bean;

/**
 * Data of the version check: the newest version and its download URL. Both are null when the
 * server has no newer version.
 */
public class VersionInfo {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
