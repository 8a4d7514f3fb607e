/*
 * Holds a page of SearchItem entries and a next-page token. Both getters swap null for an empty
 * list or an empty string, so an absent token reads as "".
 */
package com.sydaza.karaokestarmaker.model;

import java.util.ArrayList;

public class SearchResult {
    private ArrayList<SearchItem> items;
    private String nextPageToken;

    public ArrayList<SearchItem> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public String getNextPageToken() {
        return nextPageToken == null ? "" : nextPageToken;
    }

    public void setItems(ArrayList<SearchItem> items) {
        this.items = items;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }
}
