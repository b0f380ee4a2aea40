package com.taldetor.picsin.camera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.taldetor.android.photo.R;

/**
 * Sliding drawer: a handle view and a content view (children named by the handle and content
 * attributes). Tapping the handle opens or closes the content, sliding it from the side given
 * by position (top, bottom, left, right) over animationDuration ms.
 */
public class Panel extends LinearLayout {

	public static final int TOP = 0;
	public static final int BOTTOM = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;

	private final int position;
	private final int duration;
	private final int handleId;
	private final int contentId;
	private final Drawable openedHandle;
	private final Drawable closedHandle;

	private View handle;
	View content;
	private boolean open = false;

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Panel);
		duration = a.getInteger(R.styleable.Panel_animationDuration, 750);
		position = a.getInteger(R.styleable.Panel_position, BOTTOM);
		handleId = a.getResourceId(R.styleable.Panel_handle, 0);
		contentId = a.getResourceId(R.styleable.Panel_content, 0);
		openedHandle = a.getDrawable(R.styleable.Panel_openedHandle);
		closedHandle = a.getDrawable(R.styleable.Panel_closedHandle);
		a.recycle();
		setOrientation(position == TOP || position == BOTTOM ? VERTICAL : HORIZONTAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(handleId);
		content = findViewById(contentId);
		if (handle == null || content == null) {
			throw new IllegalArgumentException("Panel needs its handle and content children");
		}
		// the handle sits on the side the panel opens from
		removeView(handle);
		removeView(content);
		if (position == TOP || position == LEFT) {
			addView(content);
			addView(handle);
		} else {
			addView(handle);
			addView(content);
		}
		handle.setOnClickListener(new PanelHandleClickListener(this));
		content.setVisibility(GONE);
		updateHandle();
	}

	public boolean isOpen() {
		return open;
	}

	public boolean isShowing() {
		return open;
	}

	/**
	 * Opens or closes the content; returns false when it is already in that state.
	 */
	public boolean setOpen(boolean open, boolean animate) {
		if (this.open == open) {
			return false;
		}
		this.open = open;
		content.setVisibility(VISIBLE);
		if (animate && duration > 0) {
			Animation animation = slide(open);
			animation.setAnimationListener(new PanelSlideListener(this));
			content.startAnimation(animation);
		} else {
			content.setVisibility(open ? VISIBLE : GONE);
		}
		updateHandle();
		return true;
	}

	private Animation slide(boolean in) {
		int w = content.getWidth();
		int h = content.getHeight();
		float dx = position == LEFT ? -w : (position == RIGHT ? w : 0);
		float dy = position == TOP ? -h : (position == BOTTOM ? h : 0);
		TranslateAnimation animation = in ? new TranslateAnimation(dx, 0, dy, 0)
				: new TranslateAnimation(0, dx, 0, dy);
		animation.setDuration(duration);
		return animation;
	}

	private void updateHandle() {
		Drawable d = open ? openedHandle : closedHandle;
		if (d != null) {
			handle.setBackgroundDrawable(d);
		}
	}
}
