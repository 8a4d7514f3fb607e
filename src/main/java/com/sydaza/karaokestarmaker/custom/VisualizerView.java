/*
 * Draws level bars for a sound visualizer into an offscreen bitmap, which each onDraw copies to
 * the screen. The first onDraw creates the bitmap and its canvas and derives slot width, gap and
 * baseline from the view size. drawBars and drawSegmentedBars then paint one randomly scaled bar
 * per slot into that bitmap for a given volume. postUpdate hands a volume to a DrawTask on the
 * main thread.
 */
package com.sydaza.karaokestarmaker.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import video.karaoke.karaokestarmaker.star.R;

public class VisualizerView extends FrameLayout {
    /**
     * Sized once, from the first canvas onDraw receives; later size changes do not recreate it.
     */
    private Bitmap bitmap;
    Canvas canvas;
    /**
     * Y coordinate the bars grow from; 0 means unset, and onDraw then uses half the view height.
     */
    private int baseY;
    private int barCount; // number of bars
    /**
     * Width of one bar slot, getWidth() / barCount, set in each onDraw; barGap, an eighth of it,
     * is left empty on each side of a bar.
     */
    private float slotWidth;
    private float barGap;
    private Matrix matrix;
    private int barColor;

    // 0: upward, 1: downward, 2: both ways
    private int direction;

    private Rect bounds = new Rect();
    private Paint barPaint = new Paint();
    Paint overlayPaint = new Paint();

    int visualizerMode;

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        barPaint.setColor(barColor);
        overlayPaint.setColor(Color.argb(138, 255, 255, 255));
        // Multiplying by translucent white fades the old bars a little with every DrawTask.
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        // A FrameLayout skips onDraw, where the bitmap and its canvas are made, unless told not to.
        setWillNotDraw(false);
    }

    /**
     * Direction 0 spans height above baseY, 1 spans it below, and 2 spans both, making that bar
     * twice as tall; unknown values draw upward.
     */
    private RectF barRect(float left, float right, float height) {
        RectF rect;
        switch (direction) {
            case 0:
                rect = new RectF(left, baseY - height, right, baseY);
                break;
            case 1:
                rect = new RectF(left, baseY, right, baseY + height);
                break;
            case 2:
                rect = new RectF(left, baseY - height, right, baseY + height);
                break;
            default:
                rect = new RectF(left, baseY - height, right, baseY);
                break;
        }

        return rect;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The defaults are 20 bars, white, bar mode and upward.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.visualizerView);
        barCount = array.getInteger(R.styleable.visualizerView_barCount, 20);
        barColor = array.getColor(R.styleable.visualizerView_barColor, Color.WHITE);
        visualizerMode = array.getInt(R.styleable.visualizerView_barMode, DrawMode.BAR.getValue());
        direction = array.getInteger(R.styleable.visualizerView_barDirection, 0);
        array.recycle();
    }

    /**
     * Needs onDraw to have run once, since canvas, slotWidth and baseY are set there. Each bar
     * gets its own random height. With width 400 and 20 bars, slot i is 20 px wide and its bar
     * runs from i*20+2.5 to i*20+17.5.
     */
    final void drawBars(int vol) {
        for (int i = 0; i < barCount; i++) {
            float barHeight = computeBarHeight(vol);
            RectF rect = barRect(i * slotWidth + barGap, (i + 1) * slotWidth - barGap, barHeight);
            canvas.drawRect(rect, barPaint);
        }
    }

    final void drawSegmentedBars(int vol) {
        for (int i = 0; i < barCount; i++) {
            float barHeight = computeBarHeight(vol);
            float left = i * slotWidth + barGap;
            float right = (i + 1) * slotWidth - barGap;
            // Parts are about as tall as the bar is wide. A 15 px wide, 100 px tall bar gives 6
            // parts of 16.7 px, each drawn 14.2 px tall with barGap left between them. A bar
            // shorter than its width still gets one part.
            int partCount = (int) (barHeight / (right - left));
            partCount = partCount == 0 ? 1 : partCount;
            float singlePartHeight = barHeight / partCount;
            for (int j = 0; j < partCount; j++) {
                RectF rect;
                switch (direction) {
                    case 0:
                        float bottom = baseY - j * singlePartHeight;
                        float top = bottom - singlePartHeight + barGap;
                        rect = new RectF(left, top, right, bottom);
                        break;
                    case 1:
                        float top1 = baseY + j * singlePartHeight;
                        float bottom2 = top1 + singlePartHeight - barGap;
                        rect = new RectF(left, top1, right, bottom2);
                        break;
                    case 2:
                        // Both ways centres the stack on baseY, from baseY - barHeight/2 to baseY
                        // + barHeight/2.
                        float bottom1 = baseY - barHeight / 2 + (j + 1) * singlePartHeight;
                        float top2 = bottom1 - singlePartHeight + barGap;
                        rect = new RectF(left, top2, right, bottom1);
                        break;
                    default:
                        // An unknown direction returns from the whole method, so no further bars
                        // are drawn.
                        return;
                }
                canvas.drawRect(rect, barPaint);
            }
        }
    }

    private float computeBarHeight(int vol) {
        // h lies in [1, 1 + vol), and the span available in the chosen direction is cut into
        // sixtieths. Upward with baseY 300 and vol 30 gives 5 px times h, so 5 to nearly 155 px.
        double h = 1 + Math.random() * vol;

        float barHeight = getHeight();
        switch (direction) {
            case 0:
                barHeight = baseY;

                break;
            case 1:
                barHeight = getHeight() - baseY;
                break;
            case 2:
                barHeight = getHeight();
                break;
            default:
                break;
        }
        barHeight = (barHeight / 60 * (float) h);
        return barHeight;
    }

    protected void postUpdate(final int vol) {
        // Posting through a main-looper Handler lets callers on any thread trigger drawing that
        // then runs on the main thread.
        new Handler(Looper.getMainLooper()).post(new DrawTask(this, vol));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            bounds.set(0, 0, getWidth(), getHeight());
            if (bitmap == null) {
                // Bitmap.createBitmap throws when a size is 0, as before layout; the catch logs
                // and skips this frame.
                bitmap = Bitmap.createBitmap(canvas.getWidth(),
                        canvas.getHeight(), Bitmap.Config.ARGB_8888);
            }
            if (this.canvas == null) {
                this.canvas = new Canvas(bitmap);
            }

            // More bars than pixels would make slots narrower than one pixel, so the count falls
            // back to 20.
            if (barCount > getWidth()) {
                barCount = 20;
            }
            slotWidth = (float) getWidth() / barCount;
            barGap = slotWidth / 8;
            if (baseY == 0) {
                baseY = getHeight() / 2;
            }
            if (matrix == null) {
                matrix = new Matrix();
            }
            canvas.drawBitmap(bitmap, matrix, null);
        } catch (Exception e) {
            Log.e("VisualizerView", "width and height must > 0");
        }
    }

    public void setBaseY(int baseY) {
        this.baseY = baseY;
    }
}
