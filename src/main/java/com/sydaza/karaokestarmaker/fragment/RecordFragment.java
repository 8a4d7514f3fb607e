/*
 * Shows the saved recordings in a grid and plays a chosen one inside an unfolding detail panel.
 * onResume reloads the rows from DatabaseManager each time, deletes rows whose file no longer
 * exists and hands the rest to a RecordAdapter, which receives this fragment. showDetails fills
 * the detail panel, records the chosen file path and unfolds the panel. showSecondaryViewItems
 * then plays that path through a reused MediaPlayer, starting a once-a-second Timer, the audio
 * visualizers and a spinning disc, and the stop button tears these down again. The listener
 * objects built in onCreateView and the dialog listeners all receive this fragment, and the
 * non-private methods are open to them.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alexvasilkov.foldablelayout.UnfoldableView;
import com.alexvasilkov.foldablelayout.shading.GlanceFoldShading;
import com.truizlop.fabreveallayout.FABRevealLayout;
import com.victor.loading.rotate.RotateLoading;
import com.sydaza.karaokestarmaker.MainActivity;
import com.sydaza.karaokestarmaker.adapter.RecordAdapter;
import com.sydaza.karaokestarmaker.custom.AudioSampler;
import com.sydaza.karaokestarmaker.custom.DatabaseManager;
import com.sydaza.karaokestarmaker.custom.VisualizerView;
import com.sydaza.karaokestarmaker.model.RecordItem;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;

import video.karaoke.karaokestarmaker.star.R;

public class RecordFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.touch_interceptor_view)
    View listTouchInterceptor;

    @Bind(R.id.details_layout)
    View detailsLayout;
    @Bind(R.id.unfoldable_view)
    UnfoldableView unfoldableView;
    @Bind(R.id.details_image)
    ImageView detailImage;
    @Bind(R.id.details_title)
    TextView detailTitle;
    @Bind(R.id.fab_reveal_layout)
    FABRevealLayout fabRevealLayout;
    @Bind(R.id.no_data_tv)
    TextView noDataTV;
    @Bind(R.id.rotateLoading)
    RotateLoading rotateLoading;
    @Bind(R.id.send_layout)
    FrameLayout sendLayout;
    @Bind(R.id.delete_layout)
    FrameLayout deleteLayout;
    @Bind(R.id.song_progress_bar)
    SeekBar songProgress;
    @Bind(R.id.stop)
    ImageView stop;
    @Bind(R.id.song_title_text)
    TextView songTitleText;
    @Bind(R.id.current_tv)
    TextView currentTV;
    @Bind(R.id.duration_tv)
    TextView durationTV;
    @Bind(R.id.visualizer1)
    VisualizerView visualizerView1;
    @Bind(R.id.visualizer2)
    VisualizerView visualizerView2;

    @Bind(R.id.disc_image)
    ImageView discImage;

    @Bind(R.id.fab_button)
    FloatingActionButton fabButton;

    RecordAdapter recordAdapter;
    /**
     * Reused across playbacks rather than recreated; it is released and nulled in onDestroyView.
     */
    MediaPlayer mediaPlayer = null;
    private Timer progressTimer;
    private AudioSampler visualizerController;
    /**
     * Path of the recording shown in the detail panel; the empty default makes the share button
     * and playback do nothing until showDetails sets it.
     */
    String songPath = "";

    int selectedPosition = -1;
    boolean isUserSeeking = false;
    boolean isMainViewShown = true;
    boolean isDeleteConfirmed = false;
    boolean isPlaying = false;

    /**
     * Blurs a copy of the image with RenderScript's Gaussian blur intrinsic on API levels above
     * Jelly Bean, and returns null on older ones. The image is first copied to ARGB_8888 so its
     * pixels fit the four-byte U8_4 element; if copying throws, the original bitmap is used. The
     * intrinsic accepts radii greater than 0 and at most 25. The RenderScript context is destroyed
     * only after copyTo has written the result into outputBitmap.
     */
    @SuppressLint("NewApi")
    Bitmap blurBitmap(final Context context, Bitmap image, int redius) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            try {
                image = copyBitmap(image);
            } catch (final Exception e) {
                e.printStackTrace();
            }
            Bitmap outputBitmap = Bitmap.createBitmap(image.getWidth(),
                    image.getHeight(), Bitmap.Config.ARGB_8888);
            final RenderScript renderScript = RenderScript.create(context);
            Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
            Allocation tmpOut = Allocation.createFromBitmap(renderScript,
                    outputBitmap);

            // Intrinsic Gaussian blur filter
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(
                    renderScript, Element.U8_4(renderScript));
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.setRadius(redius);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
            renderScript.destroy();
            return outputBitmap;
        } else {
            return null;
        }

    }

    private Bitmap copyBitmap(Bitmap source) {
        // Holds every pixel as one packed int, so its length is width times height; a 200 by 100
        // image needs 20000 entries.
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(),
                source.getHeight());
        Bitmap destination = Bitmap.createBitmap(source.getWidth(),
                source.getHeight(), Bitmap.Config.ARGB_8888);
        destination.setPixels(pixels, 0, destination.getWidth(), 0, 0,
                destination.getWidth(), destination.getHeight());
        return destination;
    }

    public static RecordFragment newInstance() {
        return new RecordFragment();
    }

    /**
     * Turns milliseconds into mm:ss, or h:mm:ss once there is a full hour. Example: 65000 gives
     * minutes 1, seconds 5, so "01:05"; 3725000 gives minutes 62 and seconds 5, which becomes
     * hours 1 and minutes 2, so "1:02:05". The hour part is never zero-padded.
     */
    String formatTime(int millis) {
        int minutes = millis / 60000;
        int seconds = millis % 60000 / 1000;
        int hours = 0;
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes - (60 * hours);
        }
        return (hours >= 1 ? (hours + ":") : "")
                + (minutes < 10 ? "0" : "") + minutes + ":"
                + (seconds < 10 ? "0" : "") + seconds;
    }

    /**
     * Picks a 1024-based unit from the base-1024 logarithm of the size. Example: 1536 bytes gives
     * log ratio about 1.06, so one group, 1536/1024 = 1.5, shown as "1.5 kB"; 500 bytes gives zero
     * groups and "500 B".
     */
    private String formatFileSize(long size) {
        // The early return avoids taking the logarithm of zero or of a negative size.
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size
                / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Starts the view at zero scale and grows it to full size over 500 ms after the given delay,
     * with an overshoot past full size before settling.
     */
    private void animateScaleIn(View v, long start) {
        v.setScaleX(0);
        v.setScaleY(0);
        v.animate().scaleX(1.f).scaleY(1.f).setDuration(500).setStartDelay(start).setInterpolator(new OvershootInterpolator()).start();
    }

    /**
     * Sets progress to 15 and animates it back to 0 over 300 ms, giving a brief sweep as the bar
     * appears.
     */
    private void animateProgressBar(SeekBar s) {
        s.setProgress(15);
        ObjectAnimator animation = ObjectAnimator.ofInt(s, "progress", 15, 0);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();
    }

    /**
     * The increasing delays of 50, 150 and 200 ms make the title, share and delete controls appear
     * one after another.
     */
    final void showMainViewItems() {
        try {
            animateScaleIn(detailTitle, 50);
            animateScaleIn(sendLayout, 150);
            animateScaleIn(deleteLayout, 200);
        } catch (Exception e) {
            Log.e("RecordFragment", "error showMainViewItems");
        }
    }

    private void shareFile(String path) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.parse("file://" + path);
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
    }

    /**
     * Reads every record row from the database and keeps those whose file (column 2) still exists
     * on disk, labelling each with its title plus file size, for example "Song (1.5 MB)". Rows
     * whose file is gone are deleted by the value in column 0. Any exception stops the loop and
     * keeps the items read so far; a null cursor also ends up in the catch, leaving the list empty
     * so the no-data text is shown. Both branches stop the loading spinner started in
     * onCreateView.
     */
    private void loadRecords() {
        DatabaseManager db = new DatabaseManager(getActivity());
        Cursor cursor = db.queryRecords();
        ArrayList<RecordItem> items = new ArrayList<>();
        try {
            while (!cursor.isAfterLast()) {
                File file = new File(cursor.getString(2));
                if (file.exists()) {
                    RecordItem item = new RecordItem(cursor.getString(0), cursor.getString(1) + " (" + formatFileSize(file.length()) + ")", cursor.getString(2), cursor.getString(3));
                    items.add(item);
                } else {
                    db.deleteRecord(cursor.getString(0));
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            Log.e("RecordFragment", "Error when init");
        }
        if (cursor != null) cursor.close();
        if (items.size() > 0) {
            rotateLoading.stop();
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on every call, and onResume calls this each time, so the grid
            // reflects rows deleted or added while the fragment was away.
            recordAdapter = new RecordAdapter(getActivity(), items, this, db);
            recyclerView.setAdapter(recordAdapter);
        } else {
            rotateLoading.stop();
            noDataTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reveals the playback controls and, when a recording is selected, starts playing it.
     * setDataSource needs the player in its idle state, which a new player has and which the stop
     * button's reset() restores; without that the call throws and only the log line remains. The
     * seek bar's maximum is set in whole seconds (a 90500 ms file gives 90), matching the
     * one-second Timer period that starts one second after playback. The visualizer is created
     * lazily and may stay null when the activity does not allow it.
     */
    final void showSecondaryViewItems() {
        try {
            animateScaleIn(songProgress, 0);
            animateProgressBar(songProgress);
            animateScaleIn(songTitleText, 100);
            animateScaleIn(currentTV, 100);
            animateScaleIn(durationTV, 100);
            animateScaleIn(stop, 100);
            if (!songPath.isEmpty()) {
                if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(getActivity(), Uri.parse(songPath));
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new RecordPlaybackCompletionListener(this));
                currentTV.setText(getString(R.string.time_def));
                durationTV.setText(formatTime(mediaPlayer.getDuration()));
                songProgress.setMax(mediaPlayer.getDuration() / 1000);
                progressTimer = new Timer();
                progressTimer.schedule(new RecordProgressTask(this), 1000, 1000);
                if (visualizerController == null) initVisualizer();
                if (visualizerController != null) {
                    visualizerController.setCapturing(true);
                    visualizerController.start();
                }
                Animation an = AnimationUtils.loadAnimation(getActivity(), R.anim.rotator);
                discImage.startAnimation(an);
            }
        } catch (Exception e) {
            Log.e("RecordFragment", "error showSecondaryViewItems");
        }
    }

    /**
     * Cancels and drops the Timer; the null check makes a second call do nothing.
     */
    final void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    private void showDeleteConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.confirm_msg2));
        builder.setNegativeButton(getString(R.string.dialog_cancel), new RecordDismissDialogListener(this));
        builder.setPositiveButton(getString(R.string.dialog_ok), new RecordConfirmDialogListener(this));
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void initVisualizer() {
        // Builds the sampler only when MainActivity allows it, feeding both visualizer views from
        // one sampler; otherwise visualizerController stays null and playback runs without
        // visualizers.
        if (((MainActivity) getActivity()).canUseVisualizer()) {
            visualizerController = new AudioSampler();
            visualizerController.setSampleInterval(100);
            visualizerController.addVisualizer(visualizerView1);
            visualizerController.addVisualizer(visualizerView2);
        }
    }

    /**
     * Nulling the field after releasing it makes the next playback build a fresh sampler through
     * initVisualizer.
     */
    final void releaseVisualizer() {
        if (visualizerController != null) {
            visualizerController.setCapturing(false);
            visualizerController.release();
        }
        visualizerController = null;
    }

    /**
     * Fills the detail panel and the player title from the record, remembers its link as the path
     * to play and share, and unfolds the panel from the tapped view v. Above Jelly Bean the cover
     * is loaded with a listener that receives this fragment; older versions load it without one.
     */
    public void showDetails(View v, RecordItem record, int position) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            ImageLoader.getInstance().displayImage(record.getImageUrl(), detailImage, new RecordCoverImageListener(this));
        } else {
            ImageLoader.getInstance().displayImage(record.getImageUrl(), detailImage);
        }
        detailTitle.setText(record.getTitle());
        songTitleText.setText(record.getTitle());
        songPath = record.getLink();
        selectedPosition = position;
        unfoldableView.unfold(v, detailsLayout);
    }

    /**
     * Counts the panel as open while it is still unfolding, not only when fully unfolded. The null
     * check covers the time after onDestroyView, when unbind has cleared the field.
     */
    public boolean isDetailUnfolded() {
        return (unfoldableView != null && (unfoldableView.isUnfolded() || unfoldableView.isUnfolding()));
    }

    public void foldDetails() {
        if (unfoldableView != null && (unfoldableView.isUnfolded() || unfoldableView.isUnfolding())) {
            unfoldableView.foldBack();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stop:
                // Teardown runs only while isPlaying is set, so a tap when nothing is playing
                // changes nothing.
                if (isPlaying) {
                    isPlaying = false;
                    if (mediaPlayer != null) {
                        // reset() returns the player to idle so showSecondaryViewItems can set a
                        // new data source on the same instance next time.
                        mediaPlayer.reset();
                        cancelProgressTimer();
                    }
                    discImage.clearAnimation();
                    releaseVisualizer();
                    fabRevealLayout.revealMainView();
                }
                break;
            case R.id.send_layout:
                if (!songPath.isEmpty()) {
                    shareFile(songPath);
                }
                break;
            case R.id.delete_layout:
                showDeleteConfirm();
                break;
            case R.id.fab_button:
                // Shows the check icon when toggling puts the adapter into edit mode and the
                // delete icon otherwise, including when no records were loaded and there is no
                // adapter.
                if (recordAdapter != null && recordAdapter.toggleEditMode()) {
                    fabButton.setImageResource(R.drawable.check);
                } else {
                    fabButton.setImageResource(R.drawable.delete_w);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the fragment's layout
        final View view = inflater.inflate(R.layout.fragment_record, container, false);
        // Must run before any view field is touched; it fills all the bound fields through the
        // generated binder.
        ButterKnife.bind(this, view);
        rotateLoading.start();
        recyclerView.setHasFixedSize(true);
        GridLayoutManager mLayoutManager;
        // Three columns in landscape and two in portrait.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLayoutManager = new GridLayoutManager(getActivity(), 3);
        } else {
            mLayoutManager = new GridLayoutManager(getActivity(), 2);
        }
        recyclerView.setLayoutManager(mLayoutManager);
        listTouchInterceptor.setClickable(false);
        // Kept invisible until showDetails unfolds it from a tapped item.
        detailsLayout.setVisibility(View.INVISIBLE);
        Bitmap glance = BitmapFactory.decodeResource(getResources(), R.drawable.unfold_glance);
        unfoldableView.setFoldShading(new GlanceFoldShading(glance));
        unfoldableView.setOnFoldingListener(new RecordFoldListener(this));
        fabRevealLayout.setOnRevealChangeListener(new RecordRevealListener(this));
        stop.setOnClickListener(this);
        sendLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        fabButton.setOnClickListener(this);
        songProgress.setOnSeekBarChangeListener(new RecordSeekBarListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The timer is cancelled only inside this branch, so it runs only when a player exists;
        // the visualizer is released regardless.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            cancelProgressTimer();
        }
        releaseVisualizer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, replacing the adapter, so changes made while the fragment was
        // hidden appear.
        loadRecords();
    }
}
