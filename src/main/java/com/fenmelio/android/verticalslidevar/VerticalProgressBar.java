/*
 * Draws a determinate bar whose fill grows from the bottom by setting the level of its progress
 * drawable. Progress and max change only through synchronized setters, which clamp the values and
 * call refreshProgress. On the thread that built the view, refreshProgress applies the level at
 * once; from any other thread it posts a ProgressUpdater. doRefreshProgress turns progress/max
 * into a level of 0..10000 and then calls the updateThumbPosition hook. The measured size is the
 * drawable's intrinsic size, kept within the min/max bounds, plus padding.
 */
package com.fenmelio.android.verticalslidevar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.taldetor.android.photo.R;

/**
 * Determinate progress bar that fills from the bottom up. The progress drawable gets a level of
 * 0..10000 for the progress; give it a ClipDrawable with bottom gravity (or a layer list whose
 * android:id/progress layer is one) to see the fill grow upwards.
 */
public class VerticalProgressBar extends View {

    /**
     * Kept within 0..mMax by setProgress and setMax, and read and written under this object's
     * lock, like mMax.
     */
    private int mProgress;
    private int mMax;

    /**
     * Pixel bounds that onMeasure clamps the drawable's intrinsic width and height to.
     */
    int mMinWidth;
    int mMaxWidth;
    int mMinHeight;
    int mMaxHeight;

    private Drawable mProgressDrawable;
    private Drawable mCurrentDrawable;

    /** Kept after it has run, so the next refresh from another thread reuses it. */
    ProgressUpdater mProgressUpdater;

    /** Nearest enclosing ScrollView, set while attached; null when there is none. */
    ViewParent mScrollParent;

    /**
     * Id of the thread that ran the constructor; refreshProgress compares the calling thread with
     * it to decide whether the drawable may be touched directly.
     */
    private final long mUiThreadId;

    public VerticalProgressBar(Context context) {
        this(context, null);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mUiThreadId = Thread.currentThread().getId();
        mMax = 100;
        mProgress = 0;
        // Pixel defaults, used when the style gives no min/max width or height.
        mMinWidth = 24;
        mMaxWidth = 48;
        mMinHeight = 24;
        mMaxHeight = 48;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar, defStyle, 0);
        Drawable drawable = a.getDrawable(R.styleable.ProgressBar_android_progressDrawable);
        if (drawable != null) {
            // The drawable is set before the size attributes below are read, so an
            // android:maxWidth attribute replaces any maximum width the drawable raised.
            setProgressDrawable(drawable);
        }
        mMinWidth = a.getDimensionPixelSize(R.styleable.ProgressBar_android_minWidth, mMinWidth);
        mMaxWidth = a.getDimensionPixelSize(R.styleable.ProgressBar_android_maxWidth, mMaxWidth);
        mMinHeight = a.getDimensionPixelSize(R.styleable.ProgressBar_android_minHeight, mMinHeight);
        mMaxHeight = a.getDimensionPixelSize(R.styleable.ProgressBar_android_maxHeight, mMaxHeight);
        // Max is applied before progress, so the XML progress is clamped to the XML max and not to
        // the default 100; for example, max 500 with progress 300 keeps 300.
        setMax(a.getInt(R.styleable.ProgressBar_android_max, mMax));
        setProgress(a.getInt(R.styleable.ProgressBar_android_progress, mProgress));
        a.recycle();
    }

    public Drawable getProgressDrawable() {
        return mProgressDrawable;
    }

    /**
     * A drawable wider than the current maximum width raises that maximum, so the bar is laid out
     * wide enough to show it.
     */
    public void setProgressDrawable(Drawable d) {
        if (d != null) {
            // The callback lets the drawable's invalidate requests reach this view, which
            // verifyDrawable then accepts.
            d.setCallback(this);
            int drawableWidth = d.getMinimumWidth();
            if (mMaxWidth < drawableWidth) {
                mMaxWidth = drawableWidth;
                requestLayout();
            }
        }
        mProgressDrawable = d;
        mCurrentDrawable = d;
        postInvalidate();
        // Called directly rather than through refreshProgress, so the new drawable gets the
        // current level on the calling thread.
        doRefreshProgress(mProgress, mMax, false);
    }

    public Drawable getCurrentDrawable() {
        return mCurrentDrawable;
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    public synchronized int getMax() {
        return mMax;
    }

    /**
     * A negative max becomes 0; progress above the new max is lowered to it.
     */
    public synchronized void setMax(int max) {
        // When the new max equals the old one, there is no redraw and no refresh.
        if (max < 0) {
            max = 0;
        }
        if (max != mMax) {
            mMax = max;
            postInvalidate();
            // Keeps progress at or below max; for example, progress 80 with a new max of 50 leaves
            // progress at 50.
            if (mProgress > max) {
                mProgress = max;
            }
            refreshProgress(mProgress, mMax, false);
        }
    }

    public synchronized void setProgress(int progress) {
        setProgress(progress, false);
    }

    /**
     * Progress is kept within 0..max; fromUser tells the refresh that a touch or key caused it.
     */
    public synchronized void setProgress(int progress, boolean fromUser) {
        // With max 100, -5 becomes 0 and 130 becomes 100; a value equal to the current one causes
        // no refresh and no thumb update.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > mMax) {
            progress = mMax;
        }
        if (progress != mProgress) {
            mProgress = progress;
            refreshProgress(mProgress, mMax, fromUser);
        }
    }

    public synchronized final void incrementProgressBy(int diff) {
        // Goes through setProgress, so the sum is clamped: progress 95, diff 10 and max 100 give
        // 100.
        setProgress(mProgress + diff);
    }

    /**
     * On the UI thread the drawable is updated at once; from another thread the update is posted.
     */
    private synchronized void refreshProgress(int progress, int max, boolean fromUser) {
        // The drawable is only touched on the UI thread; a call from another thread hands the
        // values to a Runnable that post runs on the UI thread.
        if (mUiThreadId == Thread.currentThread().getId()) {
            doRefreshProgress(progress, max, fromUser);
        } else {
            // The cached updater is taken and the field is cleared. A second off-thread refresh
            // made before that updater runs therefore builds a new updater instead of changing the
            // values of the queued one.
            ProgressUpdater updater = mProgressUpdater;
            if (updater != null) {
                mProgressUpdater = null;
                updater.setValues(progress, max, fromUser);
            } else {
                updater = new ProgressUpdater(this, progress, max, fromUser);
            }
            post(updater);
        }
    }

    synchronized void doRefreshProgress(int progress, int max, boolean fromUser) {
        // A max of 0 gives a scale of 0, so there is no division by zero; for example, progress 30
        // of 200 gives 0.15 and level 1500.
        float scale = max > 0 ? (float) progress / (float) max : 0;
        Drawable d = mCurrentDrawable;
        if (d != null) {
            Drawable progressDrawable = null;
            // Only the layer with id progress gets the level, so other layers stay whole; without
            // such a layer, the whole drawable gets the level.
            if (d instanceof LayerDrawable) {
                progressDrawable = ((LayerDrawable) d).findDrawableByLayerId(android.R.id.progress);
            }
            int level = (int) (scale * 10000);
            (progressDrawable != null ? progressDrawable : d).setLevel(level);
        } else {
            // With no drawable there is no level to set, so the view is only invalidated.
            invalidate();
        }
        // Runs with or without a drawable, so a subclass still learns the new fraction.
        updateThumbPosition(scale, fromUser);
    }

    /**
     * Called after every progress refresh with the progress as a fraction of max.
     */
    void updateThumbPosition(float scale, boolean fromUser) {
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Recognising mProgressDrawable is enough, because setProgressDrawable sets
        // mCurrentDrawable to the same object.
        return who == mProgressDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Passes states such as pressed or focused to the drawable, so a state-list progress
        // drawable can change its look.
        if (mProgressDrawable != null && mProgressDrawable.isStateful()) {
            mProgressDrawable.setState(getDrawableState());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (mProgressDrawable != null) {
            // The bounds are the view size minus padding, with the origin at 0,0; onDraw shifts
            // the canvas by the left and top padding to put them in place.
            mProgressDrawable.setBounds(0, 0, w - getPaddingRight() - getPaddingLeft(),
                    h - getPaddingBottom() - getPaddingTop());
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable d = mCurrentDrawable;
        if (d != null) {
            // save and restore keep the translation from carrying over into later drawing on the
            // same canvas.
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            d.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = mCurrentDrawable;
        int dw = 0;
        int dh = 0;
        if (d != null) {
            // The intrinsic size is clamped to min..max: with the defaults 24 and 48, a width of
            // 100 gives 48, and -1 (no intrinsic size) gives 24.
            dw = Math.max(mMinWidth, Math.min(mMaxWidth, d.getIntrinsicWidth()));
            dh = Math.max(mMinHeight, Math.min(mMaxHeight, d.getIntrinsicHeight()));
        }
        dw += getPaddingLeft() + getPaddingRight();
        dh += getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size unless the parent's measure spec caps it or fixes it.
        setMeasuredDimension(resolveSize(dw, widthMeasureSpec), resolveSize(dh, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // Walks up until it finds a ScrollView or passes the root, whose parent is null, so
        // mScrollParent stays null when no ScrollView encloses the view.
        while (parent != null && !(parent instanceof ScrollView)) {
            parent = parent.getParent();
        }
        mScrollParent = parent;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared so that a detached view keeps no reference to its old parent chain.
        mScrollParent = null;
        super.onDetachedFromWindow();
    }
}
