package com.sydaza.karaokestarmaker;

import android.view.View;

class PlayClickListener implements View.OnClickListener{
    final PlayerActivity activity;
    final String title, artist, videoId;
    PlayClickListener(PlayerActivity act, String vID, String t, String a){
        activity=act;
        videoId=vID;
        title=t;
        artist=a;
    }
    @Override
    public void onClick(View view) {
        // Stops any running recording before switching to the clicked video.
        activity.stopRecording();
        activity.playVideo(videoId, title, artist);
    }
}
