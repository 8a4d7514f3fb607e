/*
 * Holds UploadListItem entries; getItems substitutes a new empty list for null, so loops over it
 * need no check.
 */
package com.sydaza.karaokestarmaker.model;

import java.util.ArrayList;

public class UploadListResult
{
  private ArrayList<UploadListItem> items;

    public ArrayList<UploadListItem> getItems() {
        return items ==null ? new ArrayList<>():items;
    }

    public void setItems(ArrayList<UploadListItem> items) {
        this.items = items;
    }
}
