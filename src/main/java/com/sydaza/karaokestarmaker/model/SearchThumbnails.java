/*
 * Holds high and medium thumbnails for a search hit. When a field is null its getter returns a new
 * default object that is not stored back.
 */
package com.sydaza.karaokestarmaker.model;

public class SearchThumbnails
{
  private ThumbnailHigh high;
    private ThumbnailMedium medium;

    public ThumbnailHigh getHigh() {
        return high ==null? new ThumbnailHigh():high;
    }

    public ThumbnailMedium getMedium() {
        return medium == null? new ThumbnailMedium(): medium;
    }

    public void setHigh(ThumbnailHigh high) {
        this.high = high;
    }

    public void setMedium(ThumbnailMedium medium) {
        this.medium = medium;
    }
}
