/*
 * Holds one favourite entry's duration, ids and snippet. The getters for duration, favoutiteId and
 * snippet swap null for an empty string or a new FavouriteSnippet, so callers can chain reads
 * without null checks.
 */
package com.sydaza.karaokestarmaker.model;

public class FavouriteItem {

    private String duration;
    private String id;
    private String favoutiteId;
    private FavouriteSnippet snippet;

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public String getFavoutiteId() {
        return favoutiteId == null ? "" : favoutiteId;
    }

    /**
     * Returns null when id was never set, unlike the other getters here, so callers must check it.
     */
    public String getId() {
        return id;
    }

    public FavouriteSnippet getSnippet() {
        return snippet == null ? new FavouriteSnippet() : snippet;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFavoutiteId(String favoutiteId) {
        this.favoutiteId = favoutiteId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSnippet(FavouriteSnippet snippet) {
        this.snippet = snippet;
    }
}
