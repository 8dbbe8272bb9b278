/*
 * Draws a circular progress indicator: a filled disc, a full-circle track ring, a progress arc
 * from the top sized by progress/max, and a centred title and subtitle. init reads the colours,
 * texts, sizes and stroke width from the XML attributes, with resource defaults. onMeasure makes
 * the view square and sets mCircleBounds, which onDraw needs before it can draw anything sensible.
 * Each setter updates a field or paint and calls invalidate so the next onDraw uses it.
 * animateProgressTo steps the progress through a linear animator and reports changes to an
 * optional listener.
 */
package de.calrerel.androidinsightpro;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

public class CircularProgressBar extends ProgressBar {

    // *************** Styles of the circle progress
    private static int STROKE_WIDTH         = 7;
    /**
     * The text sizes are in dp and are multiplied by display density in init and the setters.
     */
    private static int TITLE_SIZE           = 15;
    private static int SUB_TITLE_SIZE       = 8;

    private String mTitle           = "";
    private String mSubTitle        = "";
    private float myTitleSize       = TITLE_SIZE;
    private float mySubTitleSize    = SUB_TITLE_SIZE;
    private int mStrokeWidth        = STROKE_WIDTH;

    /**
     * Empty until onMeasure runs; onDraw takes the circle's centre, radius and arcs from it.
     */
    private final RectF mCircleBounds           = new RectF();
    /**
     * Draws the progress arc; mBackgroundColorPaint draws the full track ring behind it, and
     * mbackgroundPaint fills the disc inside.
     */
    private final Paint mProgressColorPaint     = new Paint();
    private final Paint mBackgroundColorPaint   = new Paint();
    private final Paint mTitlePaint             = new Paint();
    private final Paint mSubtitlePaint          = new Paint();
    private final Paint mbackgroundPaint        = new Paint();


    // ************ Shadow of the progress arc *************************
    private boolean mHasShadow      = true;
    /**
     * Opaque black in ARGB, used for the arc's shadow.
     */
    private int mShadowColor        = 0xFF000000;


    public CircularProgressBar(Context context) {
        super(context);
        init(null, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }


    /**
     * Converts dp to pixels, rounded to the nearest pixel; for example, 7 dp at density 2.0 gives
     * 14 px.
     */
    private int px(float dips) {

        float DP = getResources().getDisplayMetrics().density;
        return Math.round(dips * DP);
    }

    public void init(AttributeSet attrs, int style) {

        // Software layer rendering, because hardware-accelerated canvases on older platform levels
        // do not draw shadow layers on arcs.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The TypedArray must be recycled once read, which happens after the last attribute lookup
        // below.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, style, 0);

        STROKE_WIDTH = px(7);

        Resources res = getResources();
        mHasShadow = a.getBoolean(R.styleable.CircularProgressBar_cpb_hasShadow, true);

        String color = a.getString(R.styleable.CircularProgressBar_cpb_myBackgroundcolor);
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as a
        // missing '#'.
        if (color == null) {mbackgroundPaint.setColor(res.getColor(R.color.circular_progress_background));}
        else { mbackgroundPaint.setColor(Color.parseColor(color));}

        color = a.getString(R.styleable.CircularProgressBar_cpb_progressColor);
        if (color == null) {mProgressColorPaint.setColor(res.getColor(R.color.circular_progress_default_progress));}
        else { mProgressColorPaint.setColor(Color.parseColor(color));}

        // The track colour has no XML attribute; only setMyProgressBackgroundColor changes it.
        mBackgroundColorPaint.setColor(res.getColor(R.color.dark_grey5));

        color = a.getString(R.styleable.CircularProgressBar_cpb_titleColor);
        if (color == null) {mTitlePaint.setColor(res.getColor(R.color.circular_progress_default_title));}
        else { mTitlePaint.setColor(Color.parseColor(color));}

        color = a.getString(R.styleable.CircularProgressBar_cpb_subtitleColor);

        if (color == null) {mSubtitlePaint.setColor(res.getColor(R.color.circular_progress_default_subtitle));}
        else { mSubtitlePaint.setColor(Color.parseColor(color));}

        String t = a.getString(R.styleable.CircularProgressBar_cpb_title);
        if (t!=null) {mTitle = t;}

        t = a.getString(R.styleable.CircularProgressBar_cpb_subtitle);
        if (t!=null) {mSubTitle = t;}

        // Read as whole dp values, then scaled by density when the paint sizes are set.
        int size = a.getInt(R.styleable.CircularProgressBar_cpb_titleSize, TITLE_SIZE);
        myTitleSize = size;

        int sizeSub = a.getInt(R.styleable.CircularProgressBar_cpb_subtitleSize, SUB_TITLE_SIZE);
        mySubTitleSize = sizeSub;

        mStrokeWidth = a.getInt(R.styleable.CircularProgressBar_cpb_stroke_width, 7);
        // cpb_stroke_width (7 when absent) is given in dp and converted to px here.
        mStrokeWidth = px(mStrokeWidth);

        a.recycle();

        // This paint keeps the default FILL style, so drawCircle paints a solid disc instead of a
        // ring.
        mbackgroundPaint.setAntiAlias(true);
        mbackgroundPaint.setStrokeWidth(mStrokeWidth);

        // progress color
        mProgressColorPaint.setAntiAlias(true);
        mProgressColorPaint.setStyle(Paint.Style.STROKE);
        mProgressColorPaint.setStrokeWidth(mStrokeWidth);

        // backgroundcolor
        mBackgroundColorPaint.setAntiAlias(true);
        mBackgroundColorPaint.setStyle(Paint.Style.STROKE);
        mBackgroundColorPaint.setStrokeWidth(mStrokeWidth);

        // title
        mTitlePaint.setTextSize(getResources().getDisplayMetrics().density*myTitleSize);
        mTitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        // subtitle
        mSubtitlePaint.setTextSize(getResources().getDisplayMetrics().density*mySubTitleSize);
        mSubtitlePaint.setAntiAlias(true);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        // Draw the arc
        canvas.drawCircle(mCircleBounds.centerY()+1, mCircleBounds.centerY()+1,  mCircleBounds.centerY()-mStrokeWidth, mbackgroundPaint);
        canvas.drawArc(mCircleBounds, 0, 360, false, mBackgroundColorPaint); // Draw the whole angle of the background circle
        int prog = getProgress();
        // For example, progress 25 of max 100 gives 90 degrees. A max of 0 gives no arc instead of
        // a division by zero.
        float sweepAngle = (getMax() > 0) ? ((float)prog / (float)getMax()) * 360.0f : 0;
        if (mHasShadow) { mProgressColorPaint.setShadowLayer(3, 0.0f, 1.0f, mShadowColor);}
        // 270 degrees is twelve o'clock, and positive sweeps run clockwise, so the progress grows
        // from the top.
        canvas.drawArc(mCircleBounds, 270, sweepAngle, false, mProgressColorPaint);

        // Draw the title and subtitle
        if (!TextUtils.isEmpty(mTitle)) {

            // Centres the text horizontally by subtracting half its measured width from the view's
            // midpoint.
            int xPos = (int) (getMeasuredWidth()/2 - mTitlePaint.measureText(mTitle)/2);
            int yPos = getMeasuredHeight()/2;

            // update the Y coordinate if there is no subtitle
            float titleHeight = Math.abs(mTitlePaint.descent() + mTitlePaint.ascent());
            if (TextUtils.isEmpty(mSubTitle)) {yPos = (int) (yPos + titleHeight / 2f);}
            canvas.drawText(mTitle, xPos, yPos, mTitlePaint);


            // The subtitle's baseline sits one title height below the title's. It is drawn only
            // when a title exists, and an empty subtitle draws nothing.
            yPos = (int) (yPos + titleHeight);
            xPos = (int) (getMeasuredWidth()/2 - mSubtitlePaint.measureText(mSubTitle)/2);
            canvas.drawText(mSubTitle, xPos, yPos, mSubtitlePaint);
        }
        // Lets ProgressBar draw its own drawables over the custom circle.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Set the dimensions of the view according to the size of the smallest square, so it will remain a circle
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(width, height);
        // Adds the stroke width on both sides so the ring is not clipped; for example, min 200
        // with STROKE_WIDTH 14 measures 228 by 228.
        setMeasuredDimension(min + STROKE_WIDTH *2, min + STROKE_WIDTH *2);

        // Set the clipping rectangle dimensions
        mCircleBounds.set(STROKE_WIDTH, STROKE_WIDTH, min + STROKE_WIDTH, min + STROKE_WIDTH);
    }

    /**
     * Optional callbacks for animateProgressTo; the progress callback runs only when the
     * whole-number progress changes.
     */
    public interface ProgressAnimationListener {
        void onAnimationStart();

        void onAnimationFinish();

        void onAnimationProgress(int progress);

    }

    @Override
    public synchronized void setProgress(int progress) {

        // ProgressBar's own setProgress does not redraw this custom arc, so invalidate forces
        // onDraw.
        super.setProgress(progress);
        invalidate();
    }

    public void animateProgressTo(int start, int end, int myDuration, final ProgressAnimationListener listener) {

        // A non-zero start is applied at once, so the arc jumps there before the animation begins.
        if (start != 0) { setProgress(start); }

        // Animates a float from start to end; the update listener below is what actually applies
        // each value.
        ObjectAnimator progressBarAnimator = ObjectAnimator.ofFloat(this, "animateProgress", start, end);
        progressBarAnimator.setDuration(myDuration);
        progressBarAnimator.setInterpolator(new LinearInterpolator());
        progressBarAnimator.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                        if (listener != null) { listener.onAnimationStart();}
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        if (listener != null) { listener.onAnimationFinish();}
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) { }

                    @Override
                    public void onAnimationRepeat(Animator animation) { }
                });

        progressBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        // The float is truncated, so the progress is set and reported only when
                        // the whole number changes. For example, 0 to 100 over 1000 ms gives about
                        // one step every 10 ms.
                        int progress = ((Float) animation.getAnimatedValue()).intValue();
                        if (progress != getProgress()) {

                            setProgress(progress);

                            if (listener != null) {
                                listener.onAnimationProgress(progress);
                            }
                        }
                    }
                });
        progressBarAnimator.start();
    }

    public synchronized void setStrokeWidth(int width) {

        // Converts dp to px for the two arc paints only; the disc radius and the measured bounds
        // keep using mStrokeWidth and STROKE_WIDTH.
        mProgressColorPaint.setStrokeWidth(px(width));
        mBackgroundColorPaint.setStrokeWidth(px(width));
        invalidate();
    }

    public synchronized void setTitle(String title) {

        mTitle = title;
        invalidate();
    }

    public synchronized void setSubTitle(String subtitle) {

        mSubTitle = subtitle;
        invalidate();
    }

    public synchronized void setSubTitleColor(int color) {

        mSubtitlePaint.setColor(color);
        invalidate();
    }

    public synchronized void setTitleColor(int color) {

        mTitlePaint.setColor(color);
        invalidate();
    }

    public synchronized void setHasShadow(boolean flag) {

        mHasShadow = flag;
        invalidate();
    }

    public synchronized void setShadow(int color) {

        mShadowColor = color;
        invalidate();
    }

    public synchronized void setTitleTextSize(float size) {


        myTitleSize = size;
        // size is in dp; the paint needs pixels, so it is scaled by the display density, as in
        // init.
        mTitlePaint.setTextSize(getResources().getDisplayMetrics().density*myTitleSize);
        invalidate();
    }

    public synchronized void setSubTitleTextSize(float size) {

        mySubTitleSize = size;
        mSubtitlePaint.setTextSize(getResources().getDisplayMetrics().density*mySubTitleSize);
        invalidate();
    }

    public String getTitle() {

        return mTitle;
    }

    public boolean getHasShadow() {

        return mHasShadow;
    }

    public synchronized void setMyBackgroundColor(int color) {

        mbackgroundPaint.setColor(color);
        invalidate();
    }

    public synchronized void setMyProgressBackgroundColor(int color) {

        mBackgroundColorPaint.setColor(color);
        invalidate();
    }
}
