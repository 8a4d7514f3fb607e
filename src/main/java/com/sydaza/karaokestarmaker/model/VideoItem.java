/*
 * Wraps one ContentDetail; getContentDetails returns a new ContentDetail when none is set, so it
 * never returns null.
 */
package com.sydaza.karaokestarmaker.model;

public class VideoItem
{
    private ContentDetail contentDetails;

    public ContentDetail getContentDetails() {
        return contentDetails==null? new ContentDetail():contentDetails;
    }

    public void setContentDetails(ContentDetail contentDetails) {
        this.contentDetails = contentDetails;
    }
}
