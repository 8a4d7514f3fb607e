/*
 * Runs the app once against YouTubeDataStubServer on a fixed port and writes out what the first
 * screen shows. Waiting has two stages: idleUntil waits until the first row has a duration, then a
 * bounded poll waits for its thumbnail. Only then are the screenshot and the text dump written,
 * and the server is stopped last.
 */
package com.sydaza.karaokestarmaker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.YouTubeDataStubServer;
import video.karaoke.karaokestarmaker.star.R;

/**
 * Not a test: the README's start command, mvn -B test -Dtest=StartApp (its name is outside surefire's
 * default *Test patterns, so the normal run leaves it out).
 * Starts the YouTube Data API stand-in on 127.0.0.1:8089 (the port the bundled thumbnails name),
 * launches MainActivity as the launcher does, lets the first screen load, and leaves
 * target/start/screenshot.png and target/start/texts.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        YouTubeDataStubServer server = YouTubeDataStubServer.start(8089);
        TestSupport.pointApiAt(server.baseUrl());
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first screen is loaded once its rows carry durations and, a little later, thumbnails.
        TestSupport.idleUntil(() -> {
            // Looper time must advance too, since idle alone runs only work that is already due.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            View row = ((ViewGroup) act.findViewById(R.id.recycle_view)).getChildAt(0);
            return row != null && ((TextView) row.findViewById(R.id.duration_tv)).length() > 0;
        });
        // At most 50 rounds of 100 ms looper time plus 100 ms of real sleep, about five seconds,
        // since images load on background threads; without a thumbnail the loop just ends and the
        // shot is taken anyway.
        for (int i = 0; i < 50 && ((ImageView) act.findViewById(R.id.image_view)).getDrawable() == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        File dir = new File("target/start");
        dir.mkdirs();
        View root = act.getWindow().getDecorView();
        // Sized from the decor view, which the w360dp-h640dp-hdpi qualifiers make 540 by 960
        // pixels at the 1.5 hdpi scale.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screenshot.png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "texts.txt"), "UTF-8")) {
            writeTexts(root, out);
        }
        server.stop();
        System.out.println("Wrote " + dir.getAbsolutePath() + "/screenshot.png and texts.txt");
    }

    /**
     * Walks the tree depth-first in child order, writing each shown, non-empty TextView on its own
     * line; isShown also leaves out texts under hidden parents.
     */
    private static void writeTexts(View view, PrintWriter out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0)
            out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                writeTexts(((ViewGroup) view).getChildAt(i), out);
    }
}
