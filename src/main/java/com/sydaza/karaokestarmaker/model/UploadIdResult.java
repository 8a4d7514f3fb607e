/*
 * Holds UploadIdItem entries; with none set, getItems returns a new empty list that is not kept.
 */
package com.sydaza.karaokestarmaker.model;

import java.util.ArrayList;

public class UploadIdResult
{
    private ArrayList<UploadIdItem> items;

    public ArrayList<UploadIdItem> getItems() {
        return items == null? new ArrayList<>() : items;
    }

    public void setItems(ArrayList<UploadIdItem> items) {
        this.items = items;
    }
}
