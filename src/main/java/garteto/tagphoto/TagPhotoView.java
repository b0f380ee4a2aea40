/*
 * Shows an image file fitted to the screen above a bottom inset. The user can zoom with buttons,
 * or with gestures through BitmapUtil when BitmapLoader is enabled. Taps are reported and tags are
 * drawn as percentages of the image. bounds is the on-screen image rectangle, and
 * updateScaledBounds and clampZoom keep offsetX, offsetY, displayWidth, displayHeight and zoom in
 * step with it. The context must be a FacebookTagPhotoActivity, because taps are sent to it and
 * tags are read from its tags array.
 */
package garteto.tagphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.taldetor.android.facebook.activity.FacebookTagPhotoActivity;

import garteto.gesture.BitmapLoader;
import garteto.gesture.BitmapUtil;
import garteto.util.BitmapUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class TagPhotoView extends View {
    public int imageWidth = 0;
    public int imageHeight = 0;
    private int scaledWidth = 0;
    private int scaledHeight = 0;
    public int offsetX = 0;
    public int offsetY = 0;
    /**
     * 80 dp of screen height left free at the bottom, converted to pixels in the constructor.
     */
    private int bottomInset = 80;
    /**
     * Screen pixels per image pixel at zoom 1.
     */
    private float fitScale = 1;
    public float zoom = 1;
    private float zoomIncrement = 0.25f;
    private float maxZoom = 20;
    private float minZoom = 1;
    private int displayWidth = 0;
    private int displayHeight = 0;
    private Bitmap bitmap = null;
    private Paint bitmapPaint = new Paint();
    private RectF bounds = new RectF();
    private RectF initialBounds = new RectF();
    private Paint circlePaint = null;
    private float circleRadius = 20f;

    public TagPhotoView(Context context, String filePath) {
        super(context);
        bottomInset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomInset, context.getResources().getDisplayMetrics());
        circleRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleRadius, context.getResources().getDisplayMetrics());
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opt);
        imageWidth = opt.outWidth;
        imageHeight = opt.outHeight;
        // Largest scale that fits both the screen width and the height minus the inset; a
        // 4000×3000 image on a 1080×1920 screen with a 240 px inset gives min(0.27, 0.56) = 0.27,
        // i.e. 1080×810.
        fitScale = Math.min((float) getContext().getResources().getDisplayMetrics().widthPixels / imageWidth, (float) (getContext().getResources().getDisplayMetrics().heightPixels - bottomInset) / imageHeight);
        scaledWidth = (int) (imageWidth * fitScale);
        scaledHeight = (int) (imageHeight * fitScale);
        int maxSize = Math.max(scaledWidth, scaledHeight);
        // A decode failure is only logged, leaving bitmap null so that onDraw draws nothing.
        try {
            bitmap = BitmapUtils.decodeBitmap(filePath, maxSize, maxSize, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        circlePaint = new Paint();
        circlePaint.setColor(Color.RED);
        circlePaint.setAlpha(100);
        circlePaint.setAntiAlias(true);

        resetView();
    }

    /**
     * Recomputes the fit for the current display size, re-centres, then reapplies the current zoom
     * around the centre; displayWidth is first reset to the fitted size so the centring shift is
     * measured from it.
     */
    public void updateLayout() {
        fitScale = Math.min((float) getContext().getResources().getDisplayMetrics().widthPixels / imageWidth, (float) (getContext().getResources().getDisplayMetrics().heightPixels - bottomInset) / imageHeight);
        scaledWidth = (int) (imageWidth * fitScale);
        scaledHeight = (int) (imageHeight * fitScale);
        displayWidth = scaledWidth;
        displayHeight = scaledHeight;
        offsetX = (getContext().getResources().getDisplayMetrics().widthPixels - scaledWidth) / 2;
        offsetY = (getContext().getResources().getDisplayMetrics().heightPixels - bottomInset - scaledHeight) / 2;
        bounds.set(offsetX, offsetY, offsetX + scaledWidth, offsetY + scaledHeight);
        initialBounds.set(bounds);
        updateScaledBounds();
        invalidate();
    }

    /**
     * Returns to zoom 1, centred in the area above the inset; initialBounds records this rectangle
     * as the reference for gesture zoom.
     */
    public void resetView() {
        zoom = 1;
        zoomIncrement = 0.25f;
        displayWidth = scaledWidth;
        displayHeight = scaledHeight;
        offsetX = (getContext().getResources().getDisplayMetrics().widthPixels - scaledWidth) / 2;
        offsetY = (getContext().getResources().getDisplayMetrics().heightPixels - bottomInset - scaledHeight) / 2;
        bounds.set(offsetX, offsetY, offsetX + scaledWidth, offsetY + scaledHeight);
        initialBounds.set(bounds);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (BitmapLoader.getInstance().isEnabled()) {
            // When the gesture helper consumed the event it has changed bounds, so clampZoom
            // re-derives zoom and offsets from them.
            if (BitmapUtil.getInstance().handleTouch(event, bounds, initialBounds, maxZoom, minZoom)) {
                clampZoom(maxZoom);
                invalidate();
                return false;
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (bounds.contains(x, y)) {
                    // Converts the tap to percent of the image: x 540 with offsetX 0, zoom 1 and
                    // fitScale 0.27 is 2000 image pixels, which is 50% of a 4000 wide image.
                    float curX = (float) (x - offsetX) / (zoom * fitScale) * 100 / (float) imageWidth;
                    float curY = (float) (y - offsetY) / (zoom * fitScale) * 100 / (float) imageHeight;
                    ((FacebookTagPhotoActivity) getContext()).onPhotoTap(curX, curY);
                }
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture, including ACTION_UP.
        return true;
    }

    public void clampZoom(float maxZoom) {
        // Adding 0.5 before truncating rounds to the nearest pixel; a zoom above maxZoom returns
        // early and leaves the fields at their previous values.
        float newZoom = (bounds.width() + 0.5f) / initialBounds.width();

        if (newZoom > maxZoom) {
            return;
        }

        displayWidth = (int) (bounds.width() + 0.5f);
        displayHeight = (int) (bounds.height() + 0.5f);
        zoom = (float) displayWidth / initialBounds.width();
        offsetX = (int) (bounds.left + 0.5f);
        offsetY = (int) (bounds.top + 0.5f);
    }

    private void updateScaledBounds() {
        int oldWidth = displayWidth;
        int oldHeight = displayHeight;
        displayWidth = (int) (scaledWidth * zoom);
        displayHeight = (int) (scaledHeight * zoom);
        // Shifts the offset by half the size change so the image grows about its centre; 1080 wide
        // going from zoom 1 to 1.25 becomes 1350 wide and moves left by 135.
        offsetX += (oldWidth - displayWidth) / 2;
        offsetY += (oldHeight - displayHeight) / 2;
        bounds.set(offsetX, offsetY, offsetX + displayWidth, offsetY + displayHeight);
    }

    public void zoomIn() {
        // Steps up by 0.25 and stops at 20.
        zoom = (zoom + zoomIncrement) > maxZoom ? maxZoom : (zoom + zoomIncrement);
        updateScaledBounds();
        invalidate();
    }

    public void zoomOut() {
        // Steps down by 0.25 and stops at 1.
        zoom = (zoom - zoomIncrement) < minZoom ? minZoom : (zoom - zoomIncrement);
        updateScaledBounds();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, bounds, bitmapPaint);

            // Tags store xCoord and yCoord as strings in percent of the image, mapped back onto
            // the current bounds so the circles follow zoom.
            JSONArray tags = ((FacebookTagPhotoActivity) getContext()).tags;
            float xCoord;
            float yCoord;
            float drawX;
            float drawY;

            // One malformed tag ends the loop, so the tags after it are not drawn.
            try {
                for (int i = 0; i < tags.length(); i++) {
                    xCoord = Float.parseFloat(tags.getJSONObject(i).getString("xCoord"));
                    yCoord = Float.parseFloat(tags.getJSONObject(i).getString("yCoord"));
                    drawX = xCoord * (float) bounds.width() / 100 + offsetX;
                    drawY = yCoord * (float) bounds.height() / 100 + offsetY;
                    // A tag whose screen x works out to exactly 0 is skipped.
                    if (drawX != 0)
                        canvas.drawCircle(drawX, drawY, circleRadius, circlePaint);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Frees the bitmap; onDraw draws nothing afterwards, and a second call does nothing.
     */
    public void releaseBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

}
