/*
 * Immutable holder for one saved recording row, built once through the constructor. Each getter
 * returns "" instead of null, so callers can use the values without null checks.
 */
package com.sydaza.karaokestarmaker.model;

/**
 * One saved recording: the Record row's id, the title shown (with the file size), the file path
 * and the cover image URL.
 */
public class RecordItem {
    private String id;
    private String title;
    private String link;
    private String imageUrl;

    public RecordItem(String id, String title, String link, String imageUrl) {
        this.id = id;
        this.title = title;
        this.link = link;
        this.imageUrl = imageUrl;
    }

    /**
     * The id is kept as a String; it is "" when the row gave none.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getLink() {
        return link == null ? "" : link;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }
}
