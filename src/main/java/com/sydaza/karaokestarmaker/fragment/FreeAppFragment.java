/*
 * Screen in the navigation drawer that lists two apps, each with its own click listener. The
 * listeners call openAppPage with the app's package id, which sends a market: link to the system.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import video.karaoke.karaokestarmaker.star.R;

/**
 * Lists the two promoted apps; a tap opens the app's page in the store.
 */
public class FreeAppFragment extends Fragment {

    public static FreeAppFragment newInstance() {
        return new FreeAppFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_app, container, false);
        // Each listener gets this fragment so that it can call openAppPage.
        view.findViewById(R.id.easy_unlock).setOnClickListener(new FreeAppEasyUnlockListener(this));
        view.findViewById(R.id.funny_videos).setOnClickListener(new FreeAppFunnyVideosListener(this));
        return view;
    }

    void openAppPage(String packageId) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
    }
}
