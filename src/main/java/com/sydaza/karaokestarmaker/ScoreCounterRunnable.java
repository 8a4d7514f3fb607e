package com.sydaza.karaokestarmaker;

class ScoreCounterRunnable implements Runnable{
    final PlayerActivity activity;
    ScoreCounterRunnable(PlayerActivity act){
        activity=act;
    }
    @Override
    public void run() {
        // Counts the displayed score up by one every 10 ms until the target is reached
        if(activity.displayedScore < activity.targetScore){
            // For example, counting from 0 to 50 takes 50 posts, about half a second.
            activity.displayedScore++;
            // A null scoreTV also stops the rescheduling, so the count halts there.
            if(activity.scoreTV!=null){
                activity.scoreTV.setText(String.valueOf(activity.displayedScore));
                activity.handler.postDelayed(activity.updateRunnable, 10);
            }
        }
    }
}
