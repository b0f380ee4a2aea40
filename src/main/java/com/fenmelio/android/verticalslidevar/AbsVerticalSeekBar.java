/*
 * Adds a draggable thumb and touch and D-pad input to VerticalProgressBar, making a vertical seek
 * bar whose value grows toward the top. Touch events map the finger's distance above the bottom
 * padding onto 0..getMax() and call setProgress(..., true). D-pad up and down move by mKeyStep,
 * which setMax keeps near a twentieth of the range. positionDrawable sets the thumb's vertical
 * bounds. updateThumbPosition calls it on progress changes, and onSizeChanged calls it while also
 * placing the thumb horizontally and centring the track. Subclasses get touch start, touch stop
 * and key changes through empty package-private hooks.
 */
package com.fenmelio.android.verticalslidevar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.taldetor.android.photo.R;

public class AbsVerticalSeekBar extends VerticalProgressBar {
	
	/**
	 * Thumb drawable. When null, no thumb is positioned or drawn.
	 */
	private Drawable mThumb;
    /**
     * Set to half the thumb's intrinsic height by setThumb unless setThumbOffset overrides it.
     * positionDrawable adds twice this to the travel range, and onDraw shifts up by it, so the
     * thumb's centre can reach both track ends.
     */
    private int mThumbOffset;
    /**
     * Read from the Theme styleable at index 0 with default 0.5. It scales the track alpha while
     * the view is disabled.
     */
    private float mDisabledAlpha;
    /**
     * When false, onTouchEvent ignores every touch.
     */
    boolean mTouchEnabled = true;
    /**
     * Added to the progress of touches inside the padded area only, not to the clamped 0 and max
     * cases. It starts at 0.
     */
    float offset;
    /**
     * Progress change per D-pad press. setKeyStep stores its absolute value.
     */
    private int mKeyStep = 1;

	/**
	 * Unlike the three-argument constructor, this reads no styled attributes. mThumb stays null
	 * until setThumb is called, and mDisabledAlpha stays 0.
	 */
	public AbsVerticalSeekBar(Context context) {
		super(context);
	}

	public AbsVerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbsVerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Index 0 gives the thumb and index 1 its offset. setThumb runs first, so the offset
		// defaults to the half height it derives. Each TypedArray is recycled before `a` is
		// reused.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBar, defStyle, 0);
        setThumb(a.getDrawable(0));
        setThumbOffset(a.getDimensionPixelOffset(1, getThumbOffset()));
        a.recycle();
        a = context.obtainStyledAttributes(attrs, R.styleable.Theme, 0, 0);
        mDisabledAlpha = a.getFloat(0, 0.5f);
        a.recycle();
	}
	
	/**
	 * Registering this view as the callback lets the thumb request redraws. Setting a thumb
	 * overwrites any earlier setThumbOffset value, while passing null clears the thumb but keeps
	 * the old offset.
	 */
	public void setThumb(Drawable thumb)
    {
        if (thumb != null)
        {
            thumb.setCallback(this);
            mThumbOffset = thumb.getIntrinsicHeight() / 2;
        }
        mThumb = thumb;
        invalidate();
    }
	
	public int getThumbOffset()
    {
        return mThumbOffset;
    }
	
	public void setThumbOffset(int thumbOffset)
    {
        mThumbOffset = thumbOffset;
        invalidate();
    }

	public void setKeyStep(int step)
    {
        mKeyStep = step < 0 ? -step : step;
    }

    @Override
    public synchronized void setMax(int max)
    {
        super.setMax(max);
        // Keep key navigation to about 20 steps across the whole range
        if(mKeyStep == 0 || getMax() / mKeyStep > 20)
        {
            // E.g. max 100 with step 1 gives 100 / 1 = 100 > 20, so the step becomes round(100 /
            // 20) = 5. A max of 10 keeps step 1. Math.max(1, ...) stops a max below 10 from
            // rounding the step to 0, and the mKeyStep == 0 test avoids dividing by zero.
            setKeyStep(Math.max(1, Math.round((float) getMax() / 20)));
        }
    }
    
    @Override
    protected boolean verifyDrawable(Drawable who)
    {
        // Accepting mThumb here lets the thumb's invalidation requests redraw this view.
        return who == mThumb || super.verifyDrawable(who);
    }
	
    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();

        Drawable d = getProgressDrawable();
        if (d != null)
        {
            // E.g. an mDisabledAlpha of 0.5 gives (int) 127.5 = 127 while disabled.
            d.setAlpha(isEnabled() ? 0xFF : (int) (0xFF * mDisabledAlpha));
        }
        // setPressed in onTouchEvent changes the drawable state, so a stateful thumb shows its
        // pressed look from here.
        if (mThumb != null && mThumb.isStateful())
        {
            int[] state = getDrawableState();
            mThumb.setState(state);
        }
    }
	
	@Override
	void updateThumbPosition(float scale, boolean fromUser)
    {
        Drawable d = mThumb;
        if (d != null)
        {
            // Only the vertical place changes. The MIN_VALUE sentinel keeps the horizontal bounds
            // set by onSizeChanged, and the scale argument, not getProgress(), decides the height.
            positionDrawable(getHeight(), d, scale, Integer.MIN_VALUE);
            invalidate();
        }
    }
	
	/**
	 * Thumb bounds are relative to the padded origin, because onDraw translates by mPaddingLeft
	 * and mPaddingTop before drawing.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		Drawable d = getCurrentDrawable();
        Drawable thumb = mThumb;
        int thumbWidth = thumb == null ? 0 : thumb.getIntrinsicWidth();
        // The track width is the total width less the padding, capped at the max width.
        int noThumbWidth = Math.min(mMaxWidth, w - mPaddingRight - mPaddingLeft);
        int max = getMax();
        // Fraction of the range covered by the current progress
        final float interval = max > 0 ? (float) getProgress() / max : 0;

        // Wide-thumb case: with thumbWidth 30 and a padded width of 20, offset is 5. The thumb
        // starts at x = -5 and the track is inset 5 on each side, so both centre on x = 10.
        if(thumbWidth > noThumbWidth)
        {
            // We also want to center the progress bar horizontally,
            // otherwise it may look unbalanced
            int offset = (thumbWidth - noThumbWidth) / 2;
            if(thumb != null)
            {
                positionDrawable(h, thumb, interval,
                        -1 * offset);
            }
            // The background has to be adjusted
            // to make the progress bar horizontally centered
            if (d != null)
            {
                d.setBounds(offset, 0, w - mPaddingRight - mPaddingLeft - offset,
                        h - mPaddingBottom - mPaddingTop);
            }
        }
        else
        {
            if (d != null)
            {
                d.setBounds(0, 0, w - mPaddingRight - mPaddingLeft,
                        h - mPaddingBottom - mPaddingTop);
            }
            // Narrow-thumb case: a 10-wide thumb on a 20-wide track gets offsetX 5. The track
            // fills the whole padded width.
            int offsetX = (noThumbWidth - thumbWidth) / 2;
            if(thumb != null)
            {
                positionDrawable(h, thumb, interval, offsetX);
            }
        }
	}
	
	/**
	 * The drawable's top, gap, shrinks linearly as interval goes from 0 to 1, so higher progress
	 * sits higher; w here is the height inside the vertical padding. Example: w 200, thumb height
	 * 40, mThumbOffset 20 and interval 0.25 give gap (200 - 40 + 40) * 0.75 = 150, so the bounds
	 * run from 150 to 190. Interval 1 gives top 0, and interval 0 gives top 200.
	 */
	private void positionDrawable(int height, Drawable drawable, float interval, int offsetX)
    {
        int w = height - mPaddingTop - mPaddingBottom;
        int mDrawableWidth = drawable.getIntrinsicWidth();
        int mDrawableHeight = drawable.getIntrinsicHeight();
        int dh = mDrawableHeight;
        int gap = (int) ((w - dh + (mThumbOffset * 2)) * (1 - interval));
        int right;
        // Integer.MIN_VALUE keeps the current horizontal bounds
        if(offsetX == Integer.MIN_VALUE)
        {
            Rect bounds = drawable.getBounds();
            offsetX = bounds.left;
            right = bounds.right;
        }
        else
        {
            right = offsetX + mDrawableWidth;
        }
        drawable.setBounds(offsetX, gap, right,
                gap + dh);
    }
	
	@Override
    protected synchronized void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Drawable d = mThumb;
        if (d != null)
        {
            canvas.save();
            // Translate by the padding, shifted up by the thumb offset
            canvas.translate(mPaddingLeft, mPaddingTop - mThumbOffset);
            // With this upward shift, a thumb at interval 1 has its centre on the track's top
            // edge, and at interval 0 on its bottom edge, when mThumbOffset is half its height.
            d.draw(canvas);
            canvas.restore();
        }
    }
    
    /**
     * Width is the track's intrinsic width clamped to mMinWidth..mMaxWidth, widened to the thumb,
     * plus horizontal padding. E.g. a 4-wide track, a 30-wide thumb and padding 8 on each side ask
     * for 46. Height is clamped the same way. resolveSize then fits both to the parent's spec.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Drawable d = getCurrentDrawable();
        Drawable thumb = mThumb;
        int thumbWidth = thumb == null ? 0 : thumb.getIntrinsicWidth();
        int dw = 0;
        int dh = 0;
        if (d != null)
        {
            dw = Math.max(mMinWidth, Math.min(mMaxWidth,
                    d.getIntrinsicWidth()));
            dw = Math.max(thumbWidth, dw);
            dh = Math.max(mMinHeight, Math.min(mMaxHeight,
                    d.getIntrinsicHeight()));
        }
        dw += mPaddingLeft + mPaddingRight;
        dh += mPaddingTop + mPaddingBottom;
        setMeasuredDimension(resolveSize(dw, widthMeasureSpec),
                resolveSize(dh, heightMeasureSpec));
    }
	
	@Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Because ACTION_DOWN is not consumed here, the rest of that gesture is not delivered to
        // this view.
        if (!mTouchEnabled || !isEnabled())
        {
            return false;
        }
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                onStartTrackingTouch();
                setProgressFromTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                setProgressFromTouch(event);
                // Runs on every move, after the progress update, so a scrolling ancestor cannot
                // take over the drag.
                disallowParentIntercept();
                break;
            case MotionEvent.ACTION_UP:
                // The last touched position is applied before onStopTrackingTouch runs.
                setProgressFromTouch(event);
                onStopTrackingTouch();
                setPressed(false);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel leaves progress at the value the last move set.
                onStopTrackingTouch();
                setPressed(false);
                invalidate();
                break;
        }
        return true;
    }
	
	/**
     * <p>Sets the current progress to the specified value while taking into
     * account the layout information of the view when calculating positioning.</p>
     *
     * @param event The MotionEvent that notified us of the current touch
     */
    private void setProgressFromTouch(MotionEvent event)
    {
    	// Set the new progress reported by this touch event
        final int height = getHeight();
        // Example: height 220 with padding 10 at top and bottom, touched at eventY 60, gives y 160
        // and scale (160 - 10) / 200 = 0.75. With max 100 and offset 0, progress is 75. The final
        // int cast truncates, so 74.9 becomes 74.
        final int availableHeight = height - mPaddingTop - mPaddingBottom;
        // Distance of the touch from the bottom edge
        int y = height - (int) event.getY();
        float scale;
        float progress = 0;
        // A touch in the bottom padding gives 0, and one in the top padding gives exactly
        // getMax(), with offset left out.
        if (y < mPaddingBottom)
        {
            scale = 0.0f;
            progress = 0;
        }
        else if (y > height - mPaddingTop)
        {
            scale = 1.0f;
            progress = 0;
        }
        else
        {
            scale = (float) (y - mPaddingBottom) / (float) availableHeight;
            progress = offset;
        }
        progress += scale * getMax();
        setProgress((int) progress, true);
    }
	
    /**
     * Called when the user starts a touch gesture.
     */
    void onStartTrackingTouch() { }

    /**
     * Called when the user finishes or cancels a touch gesture.
     */
    void onStopTrackingTouch() { }
    
    /**
     * Hook called after each D-pad change that onKeyDown handles.
     */
    void onKeyProgressChanged() { }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The key is consumed only while progress can still move that way. At a limit, or for
        // other keys, the superclass gets it. The request is not capped here: progress 98 with
        // step 5 asks setProgress for 103.
        int progress = getProgress();
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (progress < getMax())
                {
                    setProgress(progress + mKeyStep, true);
                    onKeyProgressChanged();
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (progress > 0)
                {
                    setProgress(progress - mKeyStep, true);
                    onKeyProgressChanged();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Prevent the parent view from intercepting touch events.
     */
    private void disallowParentIntercept()
    {
        // mScrollParent comes from the superclass; when it is null there is no parent to notify.
        if (mScrollParent != null)
        {
            mScrollParent.requestDisallowInterceptTouchEvent(true);
        }
    }

}
