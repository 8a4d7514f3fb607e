/*
 * Wraps an UploadIdRelatedPlaylist. The getter returns a new empty one when unset, so
 * getRelatedPlaylists().getUploads() yields "" rather than throwing.
 */
package com.sydaza.karaokestarmaker.model;

public class UploadIdContentDetail {
    private UploadIdRelatedPlaylist relatedPlaylists;

    public UploadIdRelatedPlaylist getRelatedPlaylists() {
        return relatedPlaylists == null ? new UploadIdRelatedPlaylist() : relatedPlaylists;
    }

    public void setRelatedPlaylists(UploadIdRelatedPlaylist relatedPlaylists) {
        this.relatedPlaylists = relatedPlaylists;
    }
}
