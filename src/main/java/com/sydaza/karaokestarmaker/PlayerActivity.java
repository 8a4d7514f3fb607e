/*
 * Plays a YouTube video passed in through the intent, lets the user record over it, and shows a
 * horizontal list of other videos to switch to. onCreate applies the saved language, binds views,
 * reads extras and preferences, starts player initialization and builds a RecordingController; a
 * successful initialization loads or cues the video and begins fetching related videos. The
 * recording flag, the RecordingController and the standalone AudioSampler share the two visualizer
 * views: the sampler is released before a take starts and rebuilt after it stops. On Android M and
 * later, recording waits on the audio and storage permissions, and the orientation decides between
 * the full content layout and a compact recording bar in the toolbar.
 */
package com.sydaza.karaokestarmaker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.Gson;
import com.victor.loading.rotate.RotateLoading;
import com.sydaza.karaokestarmaker.api.ChannelsApi;
import com.sydaza.karaokestarmaker.api.PlaylistItemsApi;
import com.sydaza.karaokestarmaker.api.VideoDetailsApi;
import com.sydaza.karaokestarmaker.adapter.RelatedAdapter;
import com.sydaza.karaokestarmaker.custom.AudioSampler;
import com.sydaza.karaokestarmaker.custom.PreferenceHelper;
import com.sydaza.karaokestarmaker.custom.RecordingController;
import com.sydaza.karaokestarmaker.custom.VisualizerView;
import com.sydaza.karaokestarmaker.model.FavouriteItem;
import com.sydaza.karaokestarmaker.model.SearchItem;
import com.sydaza.karaokestarmaker.model.UploadListItem;
import com.sydaza.karaokestarmaker.model.UploadListResourceId;
import com.sydaza.karaokestarmaker.model.UploadListSnippet;
import com.sydaza.karaokestarmaker.model.UploadListThumbnail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import video.karaoke.karaokestarmaker.star.R;

/**
 * Serves as its own click listener for all six tappable views, its own player initialization
 * listener and its own permission-result callback, so request codes 0 (permissions) and 1 (player
 * error dialog) are both matched in this class.
 */
public class PlayerActivity extends AppCompatActivity implements View.OnClickListener, YouTubePlayer.OnInitializedListener, ActivityCompat.OnRequestPermissionsResultCallback {

    private YouTubePlayerSupportFragment playerFragment;
    private YouTubePlayer youTubePlayer;
    private String videoId;
    @Bind(R.id.title_tv)
    TextView titleTV;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.content_layout)
    ScrollView contentLayout;
    @Bind(R.id.recording_tv)
    TextView recordingTV;
    @Bind(R.id.stop_record_btn)
    LinearLayout stopRecordBtn;
    @Bind(R.id.visualizer1)
    VisualizerView visualizerView1;
    @Bind(R.id.visualizer2)
    VisualizerView visualizerView2;
    /**
     * UI-level recording flag: the record click sets it true and stopRecording sets it false;
     * while it is true, playVideo asks before switching video.
     */
    boolean recording = false;
    /**
     * Holds what recorder.startRecording returned for the current take, or an empty string when no
     * take is running.
     */
    String recordingPath = "";
    @Bind(R.id.parent_layout)
    CoordinatorLayout parentLayout;
    /**
     * Standalone sampler that feeds the visualizers outside a take; it is null until
     * createVisualizer runs with permissions granted, and releaseVisualizer sets it back to null.
     */
    AudioSampler visualizer;
    @Bind(R.id.record_layout_tb)
    LinearLayout recordLayoutTb;
    @Bind(R.id.recording_tv_tb)
    TextView recordingTVTb;
    @Bind(R.id.stop_record_btn_tb)
    LinearLayout stopRecordBtnTb;
    @Bind(R.id.score_tv)
    TextView scoreTV;
    /**
     * Handed to the sampler when a take stops; playVideo resets it, and the sampler's copy, to
     * false before switching video.
     */
    boolean pendingStop = false;
    Random random = new Random();
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.error_layout)
    LinearLayout errorLayout;
    @Bind(R.id.retry_button)
    Button retryBtn;
    @Bind(R.id.rotateLoading)
    RotateLoading rotateLoading;
    @Bind(R.id.micro_image)
    ImageView microImage;

    /**
     * Score state behind scoreTV; onPause zeroes both and removes updateRunnable from handler, so
     * no pending update fires after the screen is left.
     */
    int targetScore = 0;
    int displayedScore = 0;
    Handler handler = new Handler();
    Runnable updateRunnable = new ScoreCounterRunnable(this);

    /**
     * Both permissions are always requested together, under request code 0.
     */
    String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Starts true so devices below M, where these permissions are granted at install, can record
     * at once; on M and later onCreate sets it false until checkPermissions or the result callback
     * confirms both.
     */
    private boolean permissionsGranted = true;

    /**
     * Items handed to RelatedAdapter; loadRelatedVideos empties it before each fetch, and
     * populateRelatedList tops it up to 20.
     */
    ArrayList<UploadListItem> relatedItems = new ArrayList<>();
    private String channelId = "";
    /**
     * Filled only when the intent's from extra is 1 (search) or 2 (favourites); otherwise both
     * lists stay empty.
     */
    private ArrayList<SearchItem> searchResults = new ArrayList<>();
    private ArrayList<FavouriteItem> favourites = new ArrayList<>();
    /**
     * True loads and plays each video at once; false only cues it, so the user must press play.
     */
    private boolean autoStart = true;

    /**
     * Does the actual recording; it is created once in onCreate and released in onDestroy.
     */
    private RecordingController recorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved language is applied to the app resources before setContentView, so the
        // inflated layout and later getString calls use it; onConfigurationChanged repeats the
        // same steps.
        String languageToLoad = PreferenceHelper.getString(this, "Language", "en");
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Resources resources = getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, getResources().getDisplayMetrics());

        autoStart = PreferenceHelper.getBoolean(this, "AutoStart", true);

        setContentView(R.layout.player_activity);

        // Must follow setContentView, because binding looks up every @Bind id in the inflated
        // layout and fails if one is missing.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // Slides this screen in from the right; onBackPressed plays the matching slide-out.
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The player fragment is declared in the layout, so it exists once setContentView has run.
        playerFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtube_fragment);

        // The intent must carry extras, or this line throws. A missing key reads as null, and
        // onInitializationSuccess skips loading when videoId is null.
        videoId = getIntent().getExtras().getString("videoId");
        String title = getIntent().getExtras().getString("title");
        String imageUrl = getIntent().getExtras().getString("thumbnail");
        channelId = getIntent().getExtras().getString("channelId");

        // from chooses which JSON list in data seeds the related list: 1 for search results, 2 for
        // favourites; a missing extra reads as 0 and, like any other value, leaves both lists
        // empty.
        if(getIntent().getExtras().getInt("from") == 1){
            String searchData = getIntent().getExtras().getString("data");
            searchResults = new Gson().fromJson(searchData, new SearchItemListType(this).getType());
        }
        else if(getIntent().getExtras().getInt("from") == 2){
            String favData = getIntent().getExtras().getString("data");
            favourites = new Gson().fromJson(favData, new FavouriteItemListType(this).getType());
        }

        titleTV.setText(title);
        // Initialization runs asynchronously; the outcome arrives in onInitializationSuccess or
        // onInitializationFailure on this activity.
        playerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);

        recyclerView.setHasFixedSize(true);
        // Related videos scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Keeps up to 23 offscreen item views cached, so scrolling back to them can skip
        // rebinding.
        recyclerView.setItemViewCacheSize(23);

        visualizerView1.getViewTreeObserver().addOnGlobalLayoutListener(new VisualizerLayoutListener(this));
        visualizerView2.getViewTreeObserver().addOnGlobalLayoutListener(new VisualizerTwoLayoutListener(this));

        // The recorder starts with the intent's title and thumbnail, and playVideo replaces them
        // when another video is chosen. It drives the same two visualizer views as the standalone
        // sampler.
        recorder = new RecordingController(this, title, imageUrl);
        recorder.setSampleInterval(100);
        recorder.setListener(new RecordingStateListener(this));
        recorder.addVisualizer(visualizerView1);
        recorder.addVisualizer(visualizerView2);


        // All six views route to onClick, which tells them apart by id.
        stopRecordBtn.setOnClickListener(this);
        recordingTV.setOnClickListener(this);
        recordingTVTb.setOnClickListener(this);
        stopRecordBtnTb.setOnClickListener(this);
        retryBtn.setOnClickListener(this);
        microImage.setOnClickListener(this);

        // Portrait shows the scrolling content and a player that wraps its height; landscape hides
        // the content, shows the toolbar recording bar and lets the player fill the screen. Any
        // other orientation keeps the layout as inflated.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            contentLayout.setVisibility(View.VISIBLE);
            recordLayoutTb.setVisibility(View.GONE);
            FrameLayout.LayoutParams playerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (playerFragment.getView() != null) {
                playerFragment.getView().setLayoutParams(playerParams);
            }
        }
        else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            contentLayout.setVisibility(View.GONE);
            recordLayoutTb.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams playerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (playerFragment.getView() != null) {
                playerFragment.getView().setLayoutParams(playerParams);
            }
        }

        // Recording settings and their defaults when unset: 22050 for the sample rate and 1 for
        // gain and volume. sampleRate, gain and volume are passed to every startRecording call.
        sampleRate = PreferenceHelper.getInt(this, "SampleRate", 22050);
        autoStop = PreferenceHelper.getBoolean(this, "AutoStop", true);
        scoreAfter = PreferenceHelper.getBoolean(this, "ScoreAfter", false);
        gain = PreferenceHelper.getFloat(this, "Gain", 1);
        volume = PreferenceHelper.getFloat(this, "Volume", 1);

        // Runtime permissions exist only from M on; the answer to this request comes back to
        // onRequestPermissionsResult with code 0.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            permissionsGranted = false;
            checkPermissions(permissions, 0);
        }
    }

    /**
     * Reshapes a favourite into the UploadListItem form that RelatedAdapter takes. The favourite's
     * own id becomes the video id, and only the high and medium thumbnails are carried over.
     */
    private UploadListItem toUploadItem (FavouriteItem item){
        UploadListResourceId id = new UploadListResourceId();
        id.setVideoId(item.getId());

        UploadListThumbnail thumbnail = new UploadListThumbnail();
        thumbnail.setHigh(item.getSnippet().getThumbnails().getHigh());
        thumbnail.setMedium(item.getSnippet().getThumbnails().getMedium());

        UploadListSnippet snippet = new UploadListSnippet();
        snippet.setTitle(item.getSnippet().getTitle());
        snippet.setChannelId(item.getSnippet().getChannelId());
        snippet.setResourceId(id);
        snippet.setThumbnails(thumbnail);

        UploadListItem listItem = new UploadListItem();
        listItem.setDuration(item.getDuration());
        listItem.setSnippet(snippet);

        return listItem;

    }

    /**
     * Same mapping for a search result, whose video id sits one level deeper, inside getId(); a
     * missing snippet or thumbnails object throws NullPointerException.
     */
    private UploadListItem toUploadItem (SearchItem item){
        UploadListResourceId id = new UploadListResourceId();
        id.setVideoId(item.getId().getVideoId());

        UploadListThumbnail thumbnail = new UploadListThumbnail();
        thumbnail.setHigh(item.getSnippet().getThumbnails().getHigh());
        thumbnail.setMedium(item.getSnippet().getThumbnails().getMedium());

        UploadListSnippet snippet = new UploadListSnippet();
        snippet.setTitle(item.getSnippet().getTitle());
        snippet.setChannelId(item.getSnippet().getChannelId());
        snippet.setResourceId(id);
        snippet.setThumbnails(thumbnail);

        UploadListItem listItem = new UploadListItem();
        listItem.setDuration(item.getDuration());
        listItem.setSnippet(snippet);

        return listItem;

    }

    /**
     * Starts the recorder only if it is idle, and keeps its return value in recordingPath.
     * stopRecording clears recordingPath again.
     */
    private void startRecordingAnimation(){
        // The guard keeps a second start from replacing a running take and its path.
        if(!recorder.isRecording()) {
            recordingPath = recorder.startRecording(sampleRate, gain, volume);
        }

        // Running fade_out in reverse without end makes the label blink, with one-second half
        // cycles. Both labels share one Animation, and stopRecording clears it from each.
        Animation mAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
        mAnimation.setDuration(1000);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setRepeatCount(Animation.INFINITE);
        recordingTV.startAnimation(mAnimation);
        recordingTVTb.startAnimation(mAnimation);
    }

    /**
     * Puts the related-video area into its loading state and clears relatedItems before asking
     * ChannelsApi for the channel. The reply goes to UploadIdResponseListener and failures go to
     * ChannelsErrorHandler. The retry button calls this again, so clearing first keeps items from
     * piling up.
     */
    private void loadRelatedVideos(String channelId){
        try{
            // Starting only when idle avoids restarting a spinner that is already turning, as on
            // retry.
            if(!rotateLoading.isStart()){
                rotateLoading.start();
            }
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            relatedItems.clear();
            HashMap<String,String> parameters = new HashMap<>();
            parameters.put("id", channelId);
            ChannelsApi channelsApi = new ChannelsApi();
            channelsApi.setResultCallback(new UploadIdResponseListener(this));
            channelsApi.setErrorCallback(new ChannelsErrorHandler(this));
            channelsApi.fetchChannels(parameters, this);
        }
        catch (Exception e){
            Log.e("PlayerActivity", "unknown error");
        }
    }

    /**
     * Requests the whole array if either of the two permissions is missing. The answer arrives in
     * onRequestPermissionsResult with requestCode.
     */
    final void checkPermissions(String[] permissions, int requestCode){

        // If either permission is missing, the whole array is requested; permissionsGranted
        // becomes true only when both are already held, and is otherwise left as it was.
        if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) || !(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
        else{
            permissionsGranted = true;
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            // Let the user resolve the error; the result comes back to onActivityResult
            result.getErrorDialog(this, 1).show();
        } else {
            // A non-recoverable error is only logged and leaves youTubePlayer unset; playVideo
            // then ends in its unknown-error toast.
            Log.e("ss", result.toString());
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Runs on every successful initialization, including a retry after the error dialog, so
        // the related list is fetched again each time.
        loadRelatedVideos(channelId);
        // youTubePlayer and its listeners are set on every success, as playVideo depends on them; a
        // restored player keeps its video, so only a new one with videoId set loads it.
        try {
            youTubePlayer = player;
            if (!wasRestored && videoId != null) {
                if(autoStart){
                    youTubePlayer.loadVideo(videoId);
                }
                else{
                    youTubePlayer.cueVideo(videoId);
                }
            }
            youTubePlayer.setPlaybackEventListener(new PlaybackEventListener(this));
            youTubePlayer.setPlayerStateListener(new PlayerStateListener(this));
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Plays another video; while recording, asks for confirmation first.
     */
    public void playVideo(String newVideoId, String title, String imageUrl) {
        // If the player never initialized, youTubePlayer is null and the load below throws; the
        // catch turns that into the unknown-error toast, after the title has already changed.
        try{
            if(!recording){
                // A stop request left over from the previous video is dropped on both the activity
                // and the sampler before switching.
                if(pendingStop){
                    pendingStop = false;
                    if(visualizer!= null) {
                        visualizer.setPendingStop(false);
                    }
                }
                videoId = newVideoId;
                titleTV.setText(title);
                if(autoStart){
                    youTubePlayer.loadVideo(videoId);
                }
                else{
                    youTubePlayer.cueVideo(videoId);
                }
                // Later recordings are labelled with the new title and thumbnail.
                recorder.setTitle(title);
                recorder.setImageUrl(imageUrl);
            }
            else{
                // During a take the switch is deferred: the OK action carries the new id, title
                // and image, and this method changes nothing else.
                Snackbar snackbar = Snackbar.make(parentLayout, getString(R.string.msg_confirm), Snackbar.LENGTH_LONG);
                snackbar.setAction(getString(R.string.dialog_ok), new PlayClickListener(this, newVideoId, title, imageUrl));
                snackbar.show();
            }
        }
        catch (Exception e){
            Toast.makeText(this, getString(R.string.unknown_error),Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the player error dialog's request code is handled; the result code is ignored, so
        // initialization is retried even if the user cancelled.
        if (requestCode == 1) {
            // Retry initialization if user performed a recovery action
            playerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide-out to the right once finishing has begun.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.retry_button:
                loadRelatedVideos(channelId);
                break;
            case R.id.recording_tv:
            case R.id.recording_tv_tb:
            case R.id.micro_image:
                // Without permissions the tap asks for them again instead of recording, and the
                // user must tap again once they are granted.
                if(permissionsGranted){
                    // Repeated taps during a take do nothing.
                    if (!recording) {
                        recordingTV.setText(getString(R.string.recording));
                        stopRecordBtn.setVisibility(View.VISIBLE);
                        recordingTVTb.setText(getString(R.string.recording));
                        stopRecordBtnTb.setVisibility(View.VISIBLE);
                        recording = true;

                        // The standalone sampler is released first, so only the recorder drives
                        // the two visualizers during the take.
                        releaseVisualizer();
                        startRecordingAnimation();
                    }
                }
                else{
                    checkPermissions(permissions, 0);
                }
                break;
            case R.id.stop_record_btn:
            case R.id.stop_record_btn_tb:
                // After the take, a fresh sampler takes over the visualizers. createVisualizer
                // leaves it null when permissions are missing, hence the second null check.
                stopRecording();
                if(visualizer == null) {
                    createVisualizer();
                }

                if(visualizer != null) {
                    visualizer.setPendingStop(pendingStop);
                    visualizer.start();
                }
                break;
        }

    }

    /**
     * Resets both record bars to their idle text, hides both stop buttons and stops the blinking
     * before stopping the recorder; onPause calls this even when no take is running.
     */
    final void stopRecording() {
        recording = false;
        stopRecordBtn.setVisibility(View.GONE);
        stopRecordBtnTb.setVisibility(View.GONE);
        recordingTV.setText(getString(R.string.click_to_record));
        recordingTV.clearAnimation();
        recordingTVTb.setText(getString(R.string.click_to_record));
        recordingTVTb.clearAnimation();

        recorder.stopRecording();
        recordingPath = "";
    }


    /**
     * Requests the items of one playlist; results go to UploadListResponseListener and failures go
     * to PlaylistItemsErrorHandler.
     */
    final void loadPlaylist(String playlistId){
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("playlistId", playlistId);
        PlaylistItemsApi videosApi = new PlaylistItemsApi();
        videosApi.setResultCallback(new UploadListResponseListener(this));
        videosApi.setErrorCallback(new PlaylistItemsErrorHandler(this));
        videosApi.fetchPlaylistItems(parameters, this);

    }
    /**
     * Shows a generic error whose OK button is handled by ErrorDialogOkListener.
     */
    final void showErrorDialog() {
        Builder dialog = new Builder(this);
        dialog.setTitle(getString(R.string.error_title));
        dialog.setMessage(getString(R.string.error_msg));
        dialog.setPositiveButton(getString(R.string.dialog_ok), new ErrorDialogOkListener(this));
        AlertDialog alert = dialog.create();
        alert.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Applies the saved language again, so it still holds under the new configuration, then
        // applies the portrait and landscape layout rules from onCreate to the new orientation.
        super.onConfigurationChanged(newConfig);
        String languageToLoad = PreferenceHelper.getString(this, "Language", "en");
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Resources resources = getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, getResources().getDisplayMetrics());

        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            contentLayout.setVisibility(View.VISIBLE);
            recordLayoutTb.setVisibility(View.GONE);
            FrameLayout.LayoutParams playerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (playerFragment.getView() != null) {
                playerFragment.getView().setLayoutParams(playerParams);
            }
        }
        else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            contentLayout.setVisibility(View.GONE);
            recordLayoutTb.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams playerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (playerFragment.getView() != null) {
                playerFragment.getView().setLayoutParams(playerParams);
            }
        }

    }

    /**
     * Requests details for one video id; results go to VideoDurationResponseListener and failures
     * go to VideoDetailsErrorHandler.
     */
    final void loadVideoDetails(String videoId){
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("id", videoId);
        VideoDetailsApi videosApi = new VideoDetailsApi();
        videosApi.setResultCallback(new VideoDurationResponseListener(this));
        videosApi.setErrorCallback(new VideoDetailsErrorHandler(this));
        videosApi.fetchVideoDetails(parameters, this);

    }

    // Converts an ISO 8601 duration such as PT4M5S into 4:05
    final String formatDuration(String d) {

        // Kept so that any parse failure returns the input unchanged: null gives null, and a
        // string shorter than two characters comes back as is.
        String original = d;
        try {
            // Drops the two-character prefix, which is expected to be PT.
            d = d.substring(2);
            String[] params = {"H", "M", "S"};
            int index = 0;
            String[] p = new String[3];
            String value = "";
            // Takes hours, minutes and seconds in that order, cutting each off the front of d, and
            // a missing part becomes empty: PT1H2M3S yields 01, 02 and 03.
            for (int i = 0; i < params.length; i++) {
                index = d.indexOf(params[i]);
                if (index != -1) {
                    value = d.substring(0, index);
                    d = d.substring(value.length() + 1);
                    // A single digit gets a leading zero, so 5 becomes 05, while two digits stay
                    // as they are.
                    p[i] = value.length() == 1 ? "0" + value : value;
                }
                else{
                    p[i] = "";
                }
            }
            // Hours appear only when present, while missing minutes or seconds become 00: PT45S
            // gives 00:45 and PT10M gives 10:00.
            String duration = p[0].isEmpty() ? "" : p[0] + ":";
            duration += p[1].isEmpty() ? "00:" : p[1] + ":";
            duration += p[2].isEmpty() ? "00" : p[2];
            // Only one leading zero is dropped: 00:45 becomes 0:45, 01:02:03 becomes 1:02:03, and
            // 10:00 stays unchanged.
            if (duration.startsWith("0")) {
                duration = duration.substring(1, duration.length());
            }
            return duration;
        }
        catch (Exception e){
            return original;
        }

    }

    /**
     * Read from preferences in onCreate and passed to recorder.startRecording for each take.
     */
    private int sampleRate;
    private float gain;
    private float volume;

    /**
     * Leaving the screen ends any recording, frees the sampler, cancels pending score updates and
     * zeroes the target and displayed scores. A failure is only logged, so super.onPause has already
     * run.
     */
    protected void onPause(){
        super.onPause();
        try {
            stopRecording();
            releaseVisualizer();
            scoreTV.setVisibility(View.GONE);
            handler.removeCallbacks(updateRunnable);
            targetScore = 0;
            displayedScore = 0;
        }
        catch (Exception e){
            Log.e("on pause", "error");
        }
    }

    /**
     * Read from preferences in onCreate, with defaults true and false, and visible to the package.
     */
    boolean autoStop;
    boolean scoreAfter;

    /**
     * Builds a new sampler on the two visualizer views only when permissions are held; otherwise
     * the field is left as it was.
     */
    final void createVisualizer(){
        if(permissionsGranted) {
            visualizer = new AudioSampler();
            visualizer.setSampleInterval(100);
            visualizer.addVisualizer(visualizerView1);
            visualizer.addVisualizer(visualizerView2);
        }
    }

    /**
     * Nulling the field after release means the next stop builds a fresh sampler instead of
     * restarting a released one.
     */
    private void releaseVisualizer(){
        if(visualizer!=null) {
            visualizer.release();
        }
        visualizer = null;
    }

    protected void onDestroy(){
        // Views are unbound first, which nulls every bound field, and the recorder is released
        // after that.
        super.onDestroy();
        ButterKnife.unbind(this);
        recorder.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 is the only code this class requests permissions with; any other code goes to
        // super.
        if(requestCode == 0){
            // Only the first result is inspected, so both permissions are then checked directly;
            // holding one without the other still counts as refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if ((ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    permissionsGranted = true;
                } else{
                    permissionsGranted = false;
                    showPermissionDialog();
                }
            }
            else{
                Log.e("ss", "3");
                permissionsGranted = false;
                showPermissionDialog();
            }
        }
        else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Back presses and outside taps cannot dismiss the dialog, so the user must choose a button;
     * each button has its own listener.
     */
    private void showPermissionDialog() {
        Builder dialog = new Builder(this);
        dialog.setTitle(getString(R.string.perm_title));
        dialog.setMessage(getString(R.string.perm_msg));
        dialog.setCancelable(false).setPositiveButton(getString(R.string.perm_ok), new EmptyDialogClickListener(this)).setNegativeButton(getString(R.string.perm_cancel), new RetryDialogClickListener(this));
        AlertDialog alert = dialog.create();
        alert.show();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow acts like back, including the slide-out, and super still runs afterwards.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Tops relatedItems up to 20 items. Search results take priority, and favourites are used only
     * when there are none. With neither, the list shows only what relatedItems already holds.
     */
    final void populateRelatedList() {
        // One index serves whichever source list is used.
        int i=0;
        if(searchResults.size() > 0) {
            // Stops at 20 items or when the source runs out: with 15 items already present and 8
            // results, results 0 to 4 are added.
            while(relatedItems.size()< 20 && searchResults.size() > i ){
                relatedItems.add(toUploadItem(searchResults.get(i)));
                i++;
            }
        }
        else if (favourites.size()>0) {
            if(favourites.size() > 0) {
                while(relatedItems.size()<20 && favourites.size() > i){
                    relatedItems.add(toUploadItem(favourites.get(i)));
                    i++;
                }
            }
        }

        // A new adapter is set on every call, and the spinner stops even when nothing was added.
        recyclerView.setVisibility(View.VISIBLE);
        rotateLoading.stop();
        RelatedAdapter adapter= new RelatedAdapter(this, relatedItems);
        recyclerView.setAdapter(adapter);

    }

}
