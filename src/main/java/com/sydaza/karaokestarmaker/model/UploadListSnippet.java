/*
 * Holds an entry's channel id, resource id, thumbnails and title. The string getters return an
 * empty string for null, and the object getters return a new empty UploadListResourceId or
 * UploadListThumbnail.
 */
package com.sydaza.karaokestarmaker.model;

public class UploadListSnippet
{
    private String channelId;
    private UploadListResourceId resourceId;
    private UploadListThumbnail thumbnails;
    private String title;

    public String getChannelId() {
        return channelId ==null?"":channelId;
    }

    /**
     * A fresh object is built on each call while resourceId is unset, so setting values on it
     * changes nothing here; use setResourceId instead.
     */
    public UploadListResourceId getResourceId() {
        return resourceId==null?new UploadListResourceId():resourceId;
    }

    public UploadListThumbnail getThumbnails() {
        return thumbnails==null ? new UploadListThumbnail() : thumbnails;
    }

    public String getTitle() {
        return title==null ?"": title;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setResourceId(UploadListResourceId resourceId) {
        this.resourceId = resourceId;
    }

    public void setThumbnails(UploadListThumbnail thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
