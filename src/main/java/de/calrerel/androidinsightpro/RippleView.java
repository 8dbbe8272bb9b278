/*
 * On ACTION_DOWN, onTouchEvent stores the touch point and time and asks for a redraw. dispatchDraw
 * then draws a growing translucent circle over the children on each frame until the ripple's time
 * has passed. start holds -1 whenever no ripple is running.
 */
package de.calrerel.androidinsightpro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A clickable container that shows a short ripple from the touch point when it is pressed. Its
 * callers wait RIPPLE_DURATION (250 ms) before they act, so the ripple can show.
 */
public class RippleView extends RelativeLayout {

    /**
     * The same 250 ms that AppsFragment's buttons wait before they act, so the ripple can finish
     * first.
     */
    private static final int RIPPLE_DURATION = 250;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x, y;
    private long start = -1;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
        setWillNotDraw(false);
        paint.setColor(0x55FFFFFF);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
            start = SystemClock.uptimeMillis();
            invalidate();
        }
        // The parent's handling still runs, so click listeners and the pressed state keep working.
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (start < 0) return;
        // Fraction of the ripple done: at 100 ms of 250, done is 0.4, so the radius is 0.4 of the
        // larger side; at 250 ms or later the ripple ends.
        float done = (SystemClock.uptimeMillis() - start) / (float) RIPPLE_DURATION;
        if (done >= 1) {
            start = -1;
            return;
        }
        canvas.drawCircle(x, y, done * Math.max(getWidth(), getHeight()), paint);
        // Asks for the next frame so the circle keeps growing until done reaches 1.
        postInvalidateOnAnimation();
    }
}
