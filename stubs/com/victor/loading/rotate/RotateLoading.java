/* Stand-in for com.victor.loading.rotate.RotateLoading (not served by any registry): a loading
 * spinner that draws a turning arc while started and is hidden when stopped. */
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean started;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Colour and width are fixed; the library reads them from the loading_color and
        // loading_width layout attributes, which this stub ignores.
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** Shows the view and spins the arc. */
    public void start() {
        started = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    /** Stops spinning and hides the view. */
    public void stop() {
        started = false;
        setVisibility(GONE);
    }

    public boolean isStart() {
        return started;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) return;
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // One turn per second, redrawn on the next frame while started.
        float angle = SystemClock.uptimeMillis() % 1000 * 0.36f;
        canvas.drawArc(bounds, angle, 270, false, paint);
        postInvalidateOnAnimation();
    }
}
