/*
 * One entry with a duration and an UploadListSnippet. An unset duration reads as an empty string,
 * and an unset snippet reads as a new UploadListSnippet that is not stored.
 */
package com.sydaza.karaokestarmaker.model;

public class UploadListItem
{
    private String duration;
  private UploadListSnippet snippet;

    public String getDuration() {
        return duration == null? "": duration;
    }

    public UploadListSnippet getSnippet() {
        return snippet == null? new UploadListSnippet() : snippet;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSnippet(UploadListSnippet snippet) {
        this.snippet = snippet;
    }
}
