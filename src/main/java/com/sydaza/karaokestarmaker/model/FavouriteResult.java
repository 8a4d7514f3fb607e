/*
 * Holds FavouriteItem entries; with none set, getItems returns a new empty list that is not kept.
 */
package com.sydaza.karaokestarmaker.model;

import java.util.ArrayList;

public class FavouriteResult {

    private ArrayList<FavouriteItem> items;

    public ArrayList<FavouriteItem> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(ArrayList<FavouriteItem> items) {
        this.items = items;
    }
}
