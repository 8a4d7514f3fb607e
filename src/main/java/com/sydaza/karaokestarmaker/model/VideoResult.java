/*
 * Wraps a list of VideoItem; getItems never returns null, so callers can iterate results whose
 * items were never set.
 */
package com.sydaza.karaokestarmaker.model;

import java.util.ArrayList;

public class VideoResult {
    private ArrayList<VideoItem> items;

    /**
     * An unset list yields a new empty list; additions to it are lost.
     */
    public ArrayList<VideoItem> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(ArrayList<VideoItem> items) {
        this.items = items;
    }
}
