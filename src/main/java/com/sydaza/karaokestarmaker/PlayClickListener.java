/*
 * Click handler bound to one video. It stops any recording in PlayerActivity first, then plays the
 * stored video ID with its title and image URL.
 */
package com.sydaza.karaokestarmaker;

import android.view.View;

class PlayClickListener implements View.OnClickListener{
    final PlayerActivity activity;
    final String title, imageUrl, videoId;
    PlayClickListener(PlayerActivity act, String vID, String t, String url){
        activity=act;
        videoId=vID;
        title=t;
        imageUrl=url;
    }
    @Override
    public void onClick(View view) {
        activity.stopRecording();
        activity.playVideo(videoId, title, imageUrl);
    }
}
