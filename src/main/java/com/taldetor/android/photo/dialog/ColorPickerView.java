/*
 * Custom view that draws a hue bar, a saturation bar, and a ring labelled Brightness whose
 * gradient runs from the current color to white and back. It also draws a filled center circle in
 * the current color. Touching the hue bar sets the base color and rebuilds the saturation and ring
 * gradients from it. Touching the saturation bar blends from black to that base and rebuilds only
 * the ring. Other touches pick a color by angle around the ring. A press that starts and ends
 * inside the center circle reports the color to the listener.
 */
package com.taldetor.android.photo.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

class ColorPickerView extends View {
	private Paint huePaint;
	private Paint saturationPaint;
	private Paint wheelPaint;
	private Paint textPaint;
	private Paint indicatorPaint;

	private int[] sweepColors;
	private int[] saturationColors;

	/**
	 * These defaults are in dp and the constructor replaces them with pixels; for example, centerX
	 * becomes 300 at density 2.0. wheelStrokeWidth and indicatorStrokeWidth are never converted
	 * and stay raw pixels.
	 */
	private int centerX = 150;
	private int centerY = 200;
	private int wheelRadius = 90;
	private int indicatorRadius = 25;
	private int centerRadius = 32;

	private int barTop = 25;
	private int barLeft = 30;
	private int barHeight = 10;
	private int barRight = 270;
	private int barSpacing = 50;

	private int brightnessOffset = 100;
	private int labelOffset = 10;

	private float barStrokeWidth = 10;
	private float wheelStrokeWidth = 25;
	private float indicatorStrokeWidth = 5;
	private float textSize = 12;

	private Shader hueShader = null;
	private Shader saturationShader = null;
	private Shader brightnessShader = null;

	/**
	 * centerPressed marks a gesture that began inside the center circle. wasInsideCenter tracks
	 * whether the pointer is inside it now, so the view redraws only when that changes.
	 */
	private boolean wasInsideCenter;
	private boolean centerPressed;

	private final int hueColors[];
	private ColorSelectedListener listener;

	ColorPickerView(Context ctx, ColorSelectedListener l, int initialColor) {
		super(ctx);
		wheelRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, wheelRadius, ctx
				.getResources().getDisplayMetrics());
		centerX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, centerX, ctx
				.getResources().getDisplayMetrics());
		centerY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, centerY, ctx
				.getResources().getDisplayMetrics());
		indicatorRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorRadius, ctx
				.getResources().getDisplayMetrics());
		centerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, centerRadius, ctx
				.getResources().getDisplayMetrics());
		barRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, barRight, ctx
				.getResources().getDisplayMetrics());

		barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, barHeight, ctx
				.getResources().getDisplayMetrics());
		barStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, barStrokeWidth,
				ctx.getResources().getDisplayMetrics());
		barLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, barLeft, ctx
				.getResources().getDisplayMetrics());
		barTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, barTop, ctx
				.getResources().getDisplayMetrics());
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, ctx
				.getResources().getDisplayMetrics());
		barSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, barSpacing, ctx
				.getResources().getDisplayMetrics());
		brightnessOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, brightnessOffset, ctx
				.getResources().getDisplayMetrics());
		labelOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelOffset, ctx
				.getResources().getDisplayMetrics());
		listener = l;
		hueColors = new int[] { 0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00,
				0xFFFFFF00, 0xFFFF0000 };
		// The ring gradient starts and ends with the same color, so the sweep has no seam at angle
		// 0.
		sweepColors = new int[] { initialColor, 0xFFFFFFFF, initialColor };
		saturationColors = new int[] { 0xFF000000, initialColor };

		hueShader = new LinearGradient(barLeft, barTop, barRight, barHeight, hueColors, null,
				Shader.TileMode.CLAMP);
		huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		huePaint.setShader(hueShader);
		huePaint.setStyle(Paint.Style.STROKE);
		huePaint.setStrokeWidth(barStrokeWidth);

		saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		saturationPaint.setStyle(Paint.Style.STROKE);
		saturationPaint.setStrokeWidth(barStrokeWidth);

		wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		wheelPaint.setStyle(Paint.Style.STROKE);
		wheelPaint.setStrokeWidth(wheelStrokeWidth);

		indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		indicatorPaint.setColor(initialColor);
		indicatorPaint.setStrokeWidth(indicatorStrokeWidth);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xFFFFFFFF);
		textPaint.setTextSize(textSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawText("Hue", barLeft, barTop - labelOffset, textPaint);
		canvas.drawRect(barLeft, barTop, barRight, barHeight + barTop, huePaint);

		canvas.drawText("Saturation", barLeft, barTop + barSpacing - labelOffset, textPaint);
		// Rebuilt on every draw because a touch or setColor may have replaced saturationColors
		// since the last frame.
		saturationShader = new LinearGradient(barLeft, barTop + barSpacing, barRight, barHeight
				+ barSpacing + barTop, saturationColors, null, Shader.TileMode.CLAMP);
		saturationPaint.setShader(saturationShader);
		canvas.drawRect(barLeft, barTop + barSpacing, barRight, barHeight + barSpacing + barTop,
				saturationPaint);

		canvas.drawText("Brightness", barLeft, barTop + brightnessOffset, textPaint);
		// The SweepGradient is centered at the origin, which the translate below moves to the
		// ring's center. The translate must come before drawOval and drawCircle.
		brightnessShader = new SweepGradient(0, 0, sweepColors, null);
		wheelPaint.setShader(brightnessShader);
		// The radius is inset by half the stroke so the stroke's outer edge lies on wheelRadius.
		// For example, 180 px minus 12.5 gives r = 167.5.
		float r = wheelRadius - wheelPaint.getStrokeWidth() * 0.5f;
		canvas.translate(centerX, centerY);
		canvas.drawOval(new RectF(-r, -r, r, r), wheelPaint);
		canvas.drawCircle(0, 0, indicatorRadius, indicatorPaint);

		// During a center press, an outline is drawn just outside the indicator. The paint is then
		// set back to FILL so the next frame's indicator is filled again.
		if (centerPressed) {
			int c = indicatorPaint.getColor();
			indicatorPaint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(0, 0, indicatorRadius + indicatorPaint.getStrokeWidth(),
					indicatorPaint);
			indicatorPaint.setStyle(Paint.Style.FILL);
			indicatorPaint.setColor(c);
		}
	}

	private int lerp(int a, int b, float t) {
		// Rounds the value between a and b at fraction t. For example, a=0, b=255, t=0.5 gives
		// round(127.5) = 128.
		return Math.round(a + t * (b - a));
	}

	/**
	 * Maps p to an evenly spaced point in arr and blends the two neighbouring entries channel by
	 * channel; p outside 0..1 is clamped to the ends. For example, with 7 hue colors and p=0.25,
	 * x=1.5, i=1 and t=0.5, which lands halfway between entries 1 and 2. With p=0.5, x=3.0 and the
	 * result is exactly arr[3].
	 */
	private int colorAt(int[] arr, float p) {
		if (p <= 0) {
			return arr[0];
		} else if (p >= 1) {
			return arr[arr.length - 1];
		}
		float x = (arr.length - 1) * p;
		int i = (int) x;
		float t = x - (float) i;
		int colorA = arr[i];
		int colorB = arr[i + 1];
		int a = lerp(Color.alpha(colorA), Color.alpha(colorB), t);
		int r = lerp(Color.red(colorA), Color.red(colorB), t);
		int g = lerp(Color.green(colorA), Color.green(colorB), t);
		int b = lerp(Color.blue(colorA), Color.blue(colorB), t);

		return Color.argb(a, r, g, b);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		// The hue band reaches 30 raw pixels below the bar's stroke. It is checked before the
		// saturation band, so a point where both bands overlap counts as hue.
		if (x >= barLeft && x <= barRight && y >= barTop
				&& y <= barHeight + barStrokeWidth + barTop + 30) {
			// The fraction across the bar; a touch at its middle gives 0.5.
			float he = (x - barLeft) / (barRight - barLeft);
			int c = colorAt(hueColors, he);
			// Picking a hue resets the saturation bar and the ring to that hue and makes it the
			// current color, just as setColor does.
			sweepColors = new int[] { c, 0xFFFFFFFF, c };
			saturationColors = new int[] { 0xFF000000, c };
			indicatorPaint.setColor(c);
			invalidate();
		} else if (x >= barLeft && x <= barRight && y >= barTop + barSpacing
				&& y <= barHeight + barStrokeWidth + barSpacing + barTop + 30) {
			float sa = (x - barLeft) / (barRight - barLeft);
			// saturationColors is left unchanged so the bar keeps its base hue; only the ring and
			// the current color change.
			int c2 = colorAt(saturationColors, sa);
			sweepColors = new int[] { c2, 0xFFFFFFFF, c2 };
			indicatorPaint.setColor(c2);
			invalidate();
		} else {
			// Outside the bars, the distance from the ring's center decides whether the touch is
			// in the center circle.
			float xx = event.getX() - centerX;
			float yy = event.getY() - centerY;
			double d = Math.sqrt(xx * xx + yy * yy);
			boolean inside = (int) d <= centerRadius;

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Set on every down, so a new gesture always clears the state left by the previous
				// one.
				centerPressed = inside;
				if (inside) {
					wasInsideCenter = true;
					invalidate();
					return true;
				}
				// a press outside the center picks a color like a move does
			case MotionEvent.ACTION_MOVE:
				// While a center press is active, moves never change the color. They only redraw
				// when the pointer crosses the circle's edge.
				if (centerPressed) {
					if (wasInsideCenter != inside) {
						wasInsideCenter = inside;
						invalidate();
					}
					break;
				}
				// atan2 returns -π..π. Dividing by 2π and wrapping negatives gives a 0..1 fraction
				// around the ring. A touch straight above the center gives -0.25, which becomes
				// 0.75. With 3 sweep colors that is x=1.5, halfway between white and the base
				// color.
				float a = (float) Math.atan2(yy, xx) / 6.283185F;
				if (a < 0) {
					a += 1.0f;
				}
				indicatorPaint.setColor(colorAt(sweepColors, a));
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// The listener fires only when the press both started and ended inside the center
				// circle.
				if (centerPressed) {
					if (inside) {
						listener.onColorSelected(indicatorPaint.getColor());
					}
					centerPressed = false;
					invalidate();
				}
			}
		}
		// The event is always consumed, so later MOVE and UP events of the same gesture are still
		// delivered here.
		return true;
	}

	/**
	 * Makes color the current color and rebuilds the saturation and ring gradients from it. The
	 * hue bar is left unchanged.
	 */
	public void setColor(int color) {
		indicatorPaint.setColor(color);
		sweepColors = new int[] { color, 0xFFFFFFFF, color };
		saturationColors = new int[] { 0xFF000000, color };
		invalidate();
	}
}
