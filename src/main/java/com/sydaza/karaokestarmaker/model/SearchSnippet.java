/*
 * Holds a search hit's channel id, channel title, description, thumbnails and title. The getters
 * return an empty string for unset text and a new SearchThumbnails for unset thumbnails.
 */
package com.sydaza.karaokestarmaker.model;

public class SearchSnippet {
    private String channelId;
    private String channelTitle;
    private String description;

    private SearchThumbnails thumbnails;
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
     * The fresh SearchThumbnails is not stored, so edits made to it vanish and each call with
     * thumbnails unset returns a different object.
     */
    public SearchThumbnails getThumbnails() {
        return thumbnails == null ? new SearchThumbnails() : thumbnails;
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

    public void setThumbnails(SearchThumbnails thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
