/*
 * Holds a search result's video id; the getter returns "" when none was set.
 */
package com.sydaza.karaokestarmaker.model;

public class SearchId {
    private String videoId;

    public String getVideoId() {
        return videoId == null ? "" : videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
