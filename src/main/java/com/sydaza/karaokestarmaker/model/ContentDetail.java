/*
 * Holds a video's duration text as the API reports it; the getter returns "" rather than null.
 */
package com.sydaza.karaokestarmaker.model;

public class ContentDetail {
    private String duration;

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
