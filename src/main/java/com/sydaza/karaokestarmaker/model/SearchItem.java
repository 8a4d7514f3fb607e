/*
 * One search hit with a duration, an id, a snippet and a checked flag that starts false and
 * changes only through setIsChecked. getSnippet and getDuration never return null.
 */
package com.sydaza.karaokestarmaker.model;

public class SearchItem {
    private String duration;
    private boolean isChecked = false;
    private SearchId id;
    private SearchSnippet snippet;

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    /**
     * Returns null when id was never set, unlike the snippet and duration getters.
     */
    public SearchId getId() {
        return id;
    }

    public SearchSnippet getSnippet() {
        return snippet == null ? new SearchSnippet() : snippet;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(SearchId id) {
        this.id = id;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setSnippet(SearchSnippet snippet) {
        this.snippet = snippet;
    }
}
