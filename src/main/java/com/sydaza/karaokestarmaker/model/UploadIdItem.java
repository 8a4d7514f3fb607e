/*
 * Holds one item's content details. A null field reads as a new UploadIdContentDetail, which keeps
 * the chain down to getUploads free of null checks.
 */
package com.sydaza.karaokestarmaker.model;

public class UploadIdItem {

    private UploadIdContentDetail contentDetails;

    public UploadIdContentDetail getContentDetails() {
        return contentDetails == null ? new UploadIdContentDetail() : contentDetails;
    }

    public void setContentDetails(UploadIdContentDetail contentDetails) {
        this.contentDetails = contentDetails;
    }
}
