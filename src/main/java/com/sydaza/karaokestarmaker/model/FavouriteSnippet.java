/*
 * Holds a favourite's channel, description, thumbnails and title. Each getter replaces null with
 * an empty string or a new FavouriteThumbnails, so reads chained through getThumbnails never fail
 * on a missing field.
 */
package com.sydaza.karaokestarmaker.model;

public class FavouriteSnippet {

    private String channelId;
    private String channelTitle;
    private String description;
    private FavouriteThumbnails thumbnails;
    private String title;

    public String getChannelId() {
        return channelId == null ? "" : channelId;
    }

    public String getChannelTitle() {
        return channelTitle == null ? "" : channelTitle;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    /**
     * The default object is built on each call and not stored, so changes made to it are lost;
     * call setThumbnails to keep one.
     */
    public FavouriteThumbnails getThumbnails() {
        return thumbnails == null ? new FavouriteThumbnails() : thumbnails;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumbnails(FavouriteThumbnails thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
