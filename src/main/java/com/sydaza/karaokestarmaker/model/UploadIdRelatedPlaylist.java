/*
 * Stores the uploads string; getUploads returns an empty string when none was set.
 */
package com.sydaza.karaokestarmaker.model;

public class UploadIdRelatedPlaylist
{
  private String uploads;

    public String getUploads() {
        return uploads == null ?"": uploads;
    }

    public void setUploads(String uploads) {
        this.uploads = uploads;
    }
}
