/*
 * Main screen of the app. It applies the saved language, starts the shared image loader and wires
 * the search view, drawer and navigation menu to this activity. Every screen change goes through
 * showScreen, which replaces the one fragment in the container. A banner ad and an interstitial
 * are loaded at start; launchPlayer puts the interstitial between a tapped video and the player
 * and parks the intent in pendingIntent until the ad closes. checkConnection runs on every
 * creation, and its dialog either retries through retry or dismisses.
 */
package com.sydaza.karaokestarmaker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lapism.searchview.SearchView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sydaza.karaokestarmaker.custom.PreferenceHelper;
import com.sydaza.karaokestarmaker.fragment.FavouriteFragment;
import com.sydaza.karaokestarmaker.fragment.FreeAppFragment;
import com.sydaza.karaokestarmaker.fragment.RecordFragment;
import com.sydaza.karaokestarmaker.fragment.SearchFragment;
import com.sydaza.karaokestarmaker.fragment.SettingFragment;

import java.util.Locale;

import video.karaoke.karaokestarmaker.star.R;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Holds the navigation drawer; onNavigationItemSelected closes it after a pick, and
     * onBackPressed closes it before leaving.
     */
    DrawerLayout mDrawerLayout;
    SearchView searchView;
    /**
     * Banner ad whose visibility AdVisibilityListener handles; interstitial is the full-screen ad
     * launchPlayer shows.
     */
    AdView mAdView;
    InterstitialAd interstitial;
    // The player intent that waits for the interstitial to close; AdCloseListener starts it.
    Intent pendingIntent;

    /**
     * Applies the saved "Language" preference before setContentView, as PlayerActivity does, then
     * shows the search screen with its bundled results.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An unset preference gives "en". The configuration must be updated before setContentView
        // so the inflated layout and its strings use the chosen language.
        String languageToLoad = PreferenceHelper.getString(this, "Language", "en");
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Resources resources = getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, getResources().getDisplayMetrics());

        // Every row of every screen loads its image through the one ImageLoader.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

        setContentView(R.layout.activity_main);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        searchView = (SearchView) findViewById(R.id.searchView);
        mAdView = (AdView) findViewById(R.id.adView);

        // Each listener gets this activity so that it can call search, launchPlayer or the drawer
        // on it.
        searchView.setOnQueryTextListener(new SearchListener(this));
        searchView.setOnItemClickListener(new SearchItemClickListener(this));
        searchView.setOnMenuClickListener(new DrawerOpenListener(this));
        mDrawerLayout.addDrawerListener(new DrawerStateListener(this));
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        mAdView.setAdListener(new AdVisibilityListener(this));
        mAdView.loadAd(new AdRequest.Builder().build());

        // The interstitial is requested as soon as it is created, so that it may be loaded by the
        // time the first video is tapped.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_unit_id));
        interstitial.setAdListener(new AdCloseListener(this));
        requestNewInterstitial();

        // A recreated activity gets its screen back from the fragment manager, and a query the
        // user was still typing back into the search view.
        if (savedInstanceState == null) {
            showScreen(SearchFragment.newInstance());
        } else if (savedInstanceState.getString("typed") != null) {
            searchView.post(new SearchQueryRunnable(this, savedInstanceState.getString("typed")));
        }
        // Runs on a recreation too, so the no-connection dialog comes back after a rotation while
        // offline.
        checkConnection();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The typed text is saved only while the search is open, and onCreate feeds it back
        // through SearchQueryRunnable.
        if (searchView.isSearchOpen())
            outState.putString("typed", searchView.getEditText().getText().toString());
    }

    /**
     * replace drops whatever fragment the container held, so only one screen is ever shown and no
     * back-stack entry is added.
     */
    private void showScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Shows the search screen for the query; a typed query is kept in the search view's history.
     */
    void search(String query, boolean typed) {
        // The query reaches the new SearchFragment as its "query" argument; a fresh fragment is
        // built for every search.
        Bundle args = new Bundle();
        args.putString("query", query);
        SearchFragment fragment = SearchFragment.newInstance();
        fragment.setArguments(args);
        showScreen(fragment);
        if (typed)
            searchView.addHistory(query);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Any item other than the four listed, the search item among them, shows a fresh search
        // screen without a query.
        switch (item.getItemId()) {
            case R.id.nav_favourites:
                showScreen(FavouriteFragment.newInstance());
                break;
            case R.id.nav_records:
                showScreen(RecordFragment.newInstance());
                break;
            case R.id.nav_settings:
                showScreen(SettingFragment.newInstance());
                break;
            case R.id.nav_free_apps:
                showScreen(FreeAppFragment.newInstance());
                break;
            default:
                showScreen(SearchFragment.newInstance());
        }
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // Returning true lets NavigationView mark the picked item as selected.
        return true;
    }

    /**
     * Opens the player, after the interstitial when one is loaded.
     */
    public void launchPlayer(Intent intent) {
        // pendingIntent is set before show so that the close listener finds the intent to start;
        // when no ad is ready, the player starts at once.
        if (interstitial.isLoaded()) {
            pendingIntent = intent;
            interstitial.show();
        } else {
            startActivity(intent);
        }
    }

    /**
     * Each call sends a new ad request, so that another interstitial can be ready after one has
     * been shown.
     */
    void requestNewInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Asks for one permission at a time; the code identifies the request in the permission result
     * callback.
     */
    void requestPermission(String permission, int code) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, code);
    }

    /**
     * The visualizer samples the output mix, which needs RECORD_AUDIO. Without it, a dialog
     * explains why and its button asks for the permission; the caller goes on without visualizer.
     */
    public boolean canUseVisualizer() {
        // When the permission is already granted, no dialog is shown and the caller may start the
        // visualizer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
            return true;
        new AlertDialog.Builder(this)
                .setTitle(R.string.perm_title)
                .setMessage(R.string.visualizer_perm_msg)
                .setPositiveButton(R.string.perm_ok, new AudioPermissionListener(this))
                .show();
        return false;
    }

    /**
     * Without a network the durations and every search fail, so the user is told and may retry.
     */
    private boolean checkConnection() {
        // getActiveNetworkInfo gives null when there is no default network, which counts as
        // offline, like a network that exists but is not connected.
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected())
            return true;
        new AlertDialog.Builder(this)
                .setTitle(R.string.no_connection_title)
                .setMessage(R.string.no_connection_msg)
                .setPositiveButton(R.string.connection_retry, new RetryClickListener(this))
                .setNegativeButton(R.string.connection_close, new DismissClickListener(this))
                .show();
        return false;
    }

    /**
     * The no-connection dialog's Retry: reloads the search screen once the network is back, else
     * shows the dialog again.
     */
    void retry() {
        // While still offline, checkConnection shows the dialog again and the current screen stays
        // as it is.
        if (checkConnection())
            showScreen(SearchFragment.newInstance());
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: first an unfolded record detail folds, then an open drawer
        // closes, and only then does the activity's default back run.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof RecordFragment && ((RecordFragment) fragment).isDetailUnfolded()) {
            ((RecordFragment) fragment).foldDetails();
        } else if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
