package garteto.gesture;

import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Two-finger pinch zoom and drag of an on-screen rectangle. The rectangle is scaled around the
 * fingers' midpoint, so that its size stays between minZoom and maxZoom times the base rectangle
 * (its size at zoom 1), and moved with the midpoint. Returns true for the events of a two-finger
 * gesture, which the view should then not handle as a one-finger touch.
 */
public final class BitmapUtil
{
	private static final BitmapUtil instance = new BitmapUtil();

	private boolean pinching;
	private float lastDistance;
	private float lastMidX;
	private float lastMidY;

	private BitmapUtil()
	{
	}

	public static BitmapUtil getInstance()
	{
		return instance;
	}

	private static float distance(final MotionEvent event)
	{
		final float dx = event.getX(0) - event.getX(1);
		final float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	public synchronized boolean handleTouch(final MotionEvent event, final RectF rect, final RectF base, final float maxZoom,
			final float minZoom)
	{
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_POINTER_DOWN:
				if (event.getPointerCount() == 2)
				{
					pinching = true;
					lastDistance = distance(event);
					lastMidX = (event.getX(0) + event.getX(1)) / 2;
					lastMidY = (event.getY(0) + event.getY(1)) / 2;
				}
				return pinching;
			case MotionEvent.ACTION_MOVE:
				if (!pinching || event.getPointerCount() < 2)
				{
					return pinching;
				}
				final float newDistance = distance(event);
				final float midX = (event.getX(0) + event.getX(1)) / 2;
				final float midY = (event.getY(0) + event.getY(1)) / 2;
				if (lastDistance > 0 && base.width() > 0 && rect.width() > 0)
				{
					final float zoom = rect.width() / base.width();
					final float newZoom = Math.max(minZoom, Math.min(maxZoom, zoom * newDistance / lastDistance));
					final float s = newZoom / zoom;
					rect.set(midX - (lastMidX - rect.left) * s, midY - (lastMidY - rect.top) * s,
							midX + (rect.right - lastMidX) * s, midY + (rect.bottom - lastMidY) * s);
				}
				lastDistance = newDistance;
				lastMidX = midX;
				lastMidY = midY;
				return true;
			case MotionEvent.ACTION_DOWN:
				pinching = false;
				return false;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				final boolean wasPinching = pinching;
				if (event.getActionMasked() != MotionEvent.ACTION_POINTER_UP || event.getPointerCount() <= 2)
				{
					pinching = false;
				}
				return wasPinching;
			default:
				return pinching;
		}
	}

	public boolean onTouch(final MotionEvent event, final RectF rect, final RectF base, final float maxZoom, final float minZoom)
	{
		return handleTouch(event, rect, base, maxZoom, minZoom);
	}

	public boolean handleZoom(final MotionEvent event, final RectF rect, final RectF base, final float maxZoom, final float minZoom)
	{
		return handleTouch(event, rect, base, maxZoom, minZoom);
	}
}
