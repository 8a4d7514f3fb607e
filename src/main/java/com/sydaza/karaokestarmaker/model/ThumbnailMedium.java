/*
 * Holds a thumbnail URL whose getter yields an empty string, never null.
 */
package com.sydaza.karaokestarmaker.model;

public class ThumbnailMedium {
    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
