/*
 * Pairs an image URL with a long version number; both are plain get/set values with no checks or
 * defaults beyond zero and null.
 */
package com.galvenix.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    private long version;
    private String url;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
