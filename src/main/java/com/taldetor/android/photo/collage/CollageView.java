/*
 * Shows one loaded image scaled to fit the screen, with an optional border that is either a
 * rectangle or a stroked clip path, and edits that image in three ways. Colour edits are stored as
 * separate float matrices, and every setter rebuilds one combined ColorMatrix filter on
 * bitmapPaint. Tiling and strip edits build a new bitmap and park the old one in tempBitmap. Pixel
 * effects copy the bitmap into native buffers, hand them to a shared background AsyncImageOp, and
 * get the result back through onBufferAvailable. applyPendingOperation reverts the last edit of a
 * given id, finishOperation commits it, and exportImage renders the result to a new bitmap and
 * saves it as PNG.
 */
package com.taldetor.android.photo.collage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.taldetor.android.AppLog;
import com.taldetor.android.R;
import com.taldetor.android.photo.frame.FrameView;
import com.taldetor.android.photo.imgop.AsyncImageOp;
import com.taldetor.android.photo.imgop.BufferListener;
import com.taldetor.android.photo.imgop.ColorFilterFactory;
import com.taldetor.android.photo.imgop.ImageOp;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import garteto.util.BitmapUtils;
import garteto.util.ToastUtils;

/**
 * Implements BufferListener so that the shared effect processor can deliver finished pixel buffers
 * back to this view.
 */
public class CollageView extends View implements BufferListener {

    /**
     * Static, so every instance shares one processor, created and started on its own thread by the
     * first view built with the full constructor.
     */
    private static AsyncImageOp    effectProcessor;
    /**
     * Static and reset to 2 by every resetLayout call, so changes made by one view are visible to
     * all views.
     */
    public static int              quality         = 2;
    /**
     * Static switch read by onDraw and renderExportBitmap for the non-clipped border; the clipped
     * path border in onDraw ignores it.
     */
    public static boolean          showBorder      = true;

    public int                     mode            = 2;
    public int                     rows            = 1;
    /**
     * 1.0 leaves colours unchanged; setSaturation maps its 0..100 input onto 0..2, and
     * clearFilter(5) restores 1.
     */
    private float                  saturation      = 1.0f;
    /**
     * Each of these matrices is null while its filter is off; composeColorMatrix concatenates only
     * the non-null ones.
     */
    private float[]                brightnessMatrix;
    private float[]                sepiaMatrix;
    private float[]                contrastMatrix;
    private float[]                tintMatrix;
    private float[]                hueMatrix;
    private float[]                lightOverlayMatrix;
    private float[]                darkOverlayMatrix;
    private float[]                vintageMatrix;
    private float[]                coolMatrix;
    private float[]                warmMatrix;

    /**
     * The image currently shown and edited; the tiling and strip methods replace it, and
     * createBaseBitmap makes it a mutable ARGB_8888 copy.
     */
    private Bitmap                 bitmap;
    /**
     * Set to the same object as bitmap by composeSourceBuffer; uploadBuffer writes effect results
     * into it, which changes bitmap in place.
     */
    private Bitmap                 workingBitmap;

    /**
     * Size of the bitmap as first loaded; only createBaseBitmap sets these, so they keep the
     * original size even after tiling replaces bitmap.
     */
    public int                     bitmapWidth;
    public int                     bitmapHeight;
    /**
     * Equals bitmapWidth and bitmapHeight times fitScale, truncated to int.
     */
    private int                    scaledWidth;                                                              // scaled
                                                                                                              // dimension
                                                                                                              // of
                                                                                                              // collage
    private int                    scaledHeight;
    /**
     * Top-left corner that centres the scaled image horizontally across the full screen width and
     * vertically above bottomInset.
     */
    public int                     offsetX;                                                                  // offset
                                                                                                              // position
                                                                                                              // of
                                                                                                              // collage
    public int                     offsetY;

    float                          lastX           = 0, lastY = 0;

    public float                   scale           = 1.0f;
    private float                  threshold       = 0.25f;
    private float                  maxZoom         = 6;

    private int                    selectedEffect  = 0;
    private int                    viewWidth       = 0;
    private int                    viewHeight      = 0;

    /**
     * Carries the combined colour filter; renderExportBitmap and renderDisplayBitmap draw with it
     * too, so saved output matches the preview.
     */
    public Paint                   bitmapPaint     = new Paint();
    /**
     * borderPaint is used when orientation is 1 and altBorderPaint when it is 2; only the
     * alternate paint carries borderAlpha.
     */
    public Paint                   borderPaint     = new Paint();
    public Paint                   altBorderPaint  = new Paint();
    /**
     * Native buffers of width*height*4 bytes; srcBuffer keeps the pre-effect pixels so the effect
     * can be reverted, and dstBuffer receives the output.
     */
    private ByteBuffer             srcBuffer;
    private ByteBuffer             dstBuffer;

    /**
     * Holds the previous bitmap after a tiling or strip edit, so that applyPendingOperation can
     * restore it or finishOperation can recycle it.
     */
    private Bitmap                 tempBitmap      = null;

    /**
     * imageRect is where the bitmap is drawn on screen; borderRect is used for orientation 1 and
     * altBorderRect for orientation 2.
     */
    private Rect                   imageRect       = new Rect();
    private Rect                   borderRect      = new Rect();
    private Rect                   altBorderRect   = new Rect();

    private CropSettings           cropSettings    = null;
    /**
     * Screen pixels per bitmap pixel; renderExportBitmap divides the on-screen border width by it
     * to get a border width in bitmap pixels.
     */
    private float                  fitScale        = 0.0F;

    /**
     * Subtracted from heightPixels with no unit conversion, so it is in pixels; it is the height
     * kept free below the image.
     */
    private int                    bottomInset     = 280;
    /**
     * The constructor converts this to pixels, and from then on it is subtracted from widthPixels
     * when fitting the image.
     */
    private int                    sideMargin      = 80;                                                     // side
                                                                                                              // margin
                                                                                                              // in
                                                                                                              // dp

    private int                    borderWidth     = 0;
    private int                    borderColor     = 0;
    /**
     * An alpha from 0 to 255, applied only to altBorderPaint and reapplied after each colour
     * change, because Paint.setColor also sets alpha.
     */
    private int                    borderAlpha     = 100;

    /**
     * When true, and sharedData is present, onDraw and renderExportBitmap clip the image to
     * sharedData.cropPath and stroke that path as the border.
     */
    public boolean                 clipEnabled     = false;
    public boolean                 suppressBorder  = false;
    /**
     * Shrinks the crop path inside the border rectangle: the size loses clipInset and the position
     * moves by half of it, so with 4 the path is 2 px in on each side.
     */
    private int                    clipInset       = 4;
    /**
     * Set by exportImage; while true, onDraw draws nothing.
     */
    private boolean                saving          = false;
    /**
     * 1 puts the border outside the image and shifts the image down by borderWidth; 2 draws a
     * translucent border inside the image edges.
     */
    private int                    orientation     = 1;

    /**
     * Layout-inflation constructor; it loads no image and sets no layout or processor, and onDraw
     * skips the bitmap while it is null.
     */
    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * cropSettings must be assigned before createBaseBitmap reads its path, and bitmapWidth must
     * exist before the fit scale is computed. Example: a 1080x1920 screen at density 3 makes
     * sideMargin 240 px, and with bottomInset 280 and a 1000x1500 bitmap, scaleX = 840/1000 = 0.84
     * and scaleY = 1640/1500 ≈ 1.09, so fitScale is 0.84 and the image is shown at 840x1260.
     */
    public CollageView(Context context, CropSettings cropSettings, int width, int height,
            int bottomInset) {
        super(context);

        try {
            this.cropSettings = cropSettings;
            this.bottomInset = bottomInset;
            this.borderWidth = cropSettings.getStrokeWidth();
            this.borderColor = cropSettings.getSelectedId();

            createBaseBitmap(width, height);

            sideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sideMargin,
                    context.getResources().getDisplayMetrics());

            float scaleX = ((float) getContext().getResources().getDisplayMetrics().widthPixels
                    - sideMargin)
                    / bitmapWidth;
            float scaleY = ((float) getContext().getResources().getDisplayMetrics().heightPixels
                    - bottomInset)
                    / bitmapHeight;
            fitScale = Math.min(scaleX, scaleY);

            this.scaledWidth = (int) (bitmapWidth * fitScale);
            this.scaledHeight = (int) (bitmapHeight * fitScale);

            resetLayout();

            borderPaint.setColor(borderColor);
            borderPaint.setAntiAlias(true);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);

            altBorderPaint.setColor(borderColor);
            altBorderPaint.setAntiAlias(true);
            altBorderPaint.setStrokeWidth(borderWidth);
            altBorderPaint.setStyle(Paint.Style.STROKE);
            altBorderPaint.setAlpha(borderAlpha);

            // Only the first full construction creates and starts the processor thread; later
            // views reuse it but point its context at their own activity.
            if (effectProcessor == null) {
                effectProcessor = new AsyncImageOp();
                new Thread(effectProcessor).start();
            }

            effectProcessor.context = getContext();

            System.gc();
        } catch (Exception e) {
            // Any failure, including an image that could not be loaded, shows an error toast and
            // closes the hosting CollagePreviewActivity.
            if (getContext() instanceof Activity) {
                ToastUtils.show((Activity) getContext(), R.string.camera_internal_error);
            }

            ((CollagePreviewActivity) getContext()).finish();
        }
    }

    /**
     * Recomputes fitScale, size, centring and all three rectangles from the current display
     * metrics. Unlike resetLayout, it leaves scale, selectedEffect, threshold and quality
     * untouched.
     */
    public void updateLayout() {
        float scaleX = ((float) getContext().getResources().getDisplayMetrics().widthPixels - sideMargin)
                / bitmapWidth;
        float scaleY = ((float) getContext().getResources().getDisplayMetrics().heightPixels - bottomInset)
                / bitmapHeight;
        fitScale = Math.min(scaleX, scaleY);

        this.scaledWidth = (int) (bitmapWidth * fitScale);
        this.scaledHeight = (int) (bitmapHeight * fitScale);

        this.viewWidth = this.scaledWidth;
        this.viewHeight = this.scaledHeight;

        // With the example above, offsetX = (1080 - 840) / 2 = 120 and offsetY = (1920 - 1260 -
        // 280) / 2 = 190.
        this.offsetX = (int) ((getContext().getResources().getDisplayMetrics().widthPixels - scaledWidth) / 2f);
        this.offsetY = (int) ((getContext().getResources().getDisplayMetrics().heightPixels - scaledHeight - bottomInset) / 2f);

        // With borderWidth 10, the image spans y 200..1460, and borderRect spans x 115..965 and y
        // 195..1465. The 10 px stroke, centred on those edges, covers x 110..120 and y 190..200
        // and 1460..1470, so it sits just outside the image.
        if (orientation == 1) {
            imageRect.set(offsetX, (offsetY + borderWidth), (scaledWidth + offsetX), ((scaledHeight
                    + offsetY + borderWidth)));
        } else {
            imageRect.set(offsetX, offsetY, (scaledWidth + offsetX),
                    (scaledHeight + offsetY));
        }

        borderRect.set(offsetX - borderWidth / 2, offsetY + borderWidth / 2, (scaledWidth + offsetX)
                + borderWidth / 2, (scaledHeight + offsetY) + borderWidth + borderWidth / 2);
        // Insetting by half the width keeps the alternate stroke inside the image edges: with
        // width 10, the left edge at 125 is stroked over 120..130.
        altBorderRect.set(offsetX + borderWidth / 2, offsetY + borderWidth / 2,
                scaledWidth + offsetX - borderWidth / 2, scaledHeight + offsetY - borderWidth / 2);

        invalidate();
    }

    /**
     * Same geometry as updateLayout but reuses the stored fitScale and scaled size, and also
     * resets the zoom, effect selection, threshold and static quality.
     */
    public void resetLayout() {
        scale = 1.0f;
        selectedEffect = 0;
        threshold = 0.25f;
        quality = 2;

        this.viewWidth = this.scaledWidth;
        this.viewHeight = this.scaledHeight;

        this.offsetX = (int) ((getContext().getResources().getDisplayMetrics().widthPixels - scaledWidth) / 2f);
        this.offsetY = (int) ((getContext().getResources().getDisplayMetrics().heightPixels - scaledHeight - bottomInset) / 2f);

        if (orientation == 1) {
            imageRect.set(offsetX, (offsetY + borderWidth), (scaledWidth + offsetX), ((scaledHeight
                    + offsetY + borderWidth)));
        } else {
            imageRect.set(offsetX, offsetY, (scaledWidth + offsetX),
                    (scaledHeight + offsetY));
        }

        borderRect.set(offsetX - borderWidth / 2, offsetY + borderWidth / 2, (scaledWidth + offsetX)
                + borderWidth / 2, (scaledHeight + offsetY) + borderWidth + borderWidth / 2);
        altBorderRect.set(offsetX + borderWidth / 2, offsetY + borderWidth / 2,
                scaledWidth + offsetX - borderWidth / 2, scaledHeight + offsetY - borderWidth / 2);

        invalidate();
    }

    /*
     * creates the main bitmap that will hold the collage data
     */
    private void createBaseBitmap(int targetWidth, int targetHeight) {
        Bitmap loadedBitmap = null;
        try {
            loadedBitmap = BitmapUtils.loadScaledBitmap(cropSettings.getPath(), targetWidth,
                    targetHeight, cropSettings.getWidth());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            bitmap = loadedBitmap.copy(Bitmap.Config.ARGB_8888, true);

            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();

            // The loaded source is recycled only when copy produced a separate object.
            if (loadedBitmap != bitmap && loadedBitmap != null) {
                loadedBitmap.recycle();
            }

            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }

    /**
     * Draws nothing while saving. Otherwise it either clips to the shared crop path or draws plain
     * rectangles, in an order that keeps each border visible.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!saving) {
            if (!suppressBorder && clipEnabled && borderWidth != 0
                    && CollagePreviewActivity.sharedData != null) {
                Paint paint;
                if (orientation == 1) {
                    paint = borderPaint;
                    // The crop path is resized and moved from the active border rectangle on every
                    // frame, so it follows any layout or width change.
                    CollagePreviewActivity.sharedData.setSize(
                            ((borderRect.right - borderRect.left) - clipInset),
                            ((borderRect.bottom - borderRect.top) - clipInset));
                    CollagePreviewActivity.sharedData.setPosition((borderRect.left + clipInset / 2),
                            (borderRect.top + clipInset / 2));
                } else {
                    paint = altBorderPaint;
                    CollagePreviewActivity.sharedData.setSize(
                            ((altBorderRect.right - altBorderRect.left) - clipInset),
                            ((altBorderRect.bottom - altBorderRect.top) - clipInset));
                    CollagePreviewActivity.sharedData.setPosition(
                            (altBorderRect.left + clipInset / 2), (altBorderRect.top + clipInset / 2));
                }

                canvas.save();
                canvas.clipPath(CollagePreviewActivity.sharedData.cropPath);

                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
                }

                // The clip is restored before the path is stroked, so the border is not cut to the
                // inside of its own path.
                canvas.restore();
                canvas.drawPath(CollagePreviewActivity.sharedData.cropPath, paint);
            } else {
                // The outside border is drawn before the image, while the inside border below is
                // drawn after it, since the image would otherwise cover it.
                if (!suppressBorder && CollageView.showBorder && borderWidth != 0
                        && orientation == 1) {
                    canvas.drawRect(borderRect, borderPaint);
                }
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
                }

                if (!suppressBorder && CollageView.showBorder && borderWidth != 0
                        && orientation == 2) {
                    canvas.drawRect(altBorderRect, altBorderPaint);
                }
            }
        }
    }

    /*
     * immediate filters
     */

    public void setSaturation(int value) {
        // -1 keeps the current saturation. Otherwise 0..100 maps linearly onto 0..2, so 75 gives
        // 1.5 and 25 gives 0.5.
        if (value != -1) {
            if (value >= 50) {
                saturation = 1.0f + (((value - 50) / 50.0f));
            }

            if (value < 50) {
                saturation = 1.0f - ((50 - value) / 50.0f);
            }
        }

        applyColorFilter();
    }

    /**
     * Adds value - 100 to R, G and B, so 100 leaves colours unchanged and 150 adds 50; -1 keeps
     * the previous matrix.
     */
    public void setBrightness(int value) {
        if (value != -1) {
            brightnessMatrix = new float[] { 1, 0, 0, 0, value - 100,
                    0, 1, 0, 0, value - 100,
                    0, 0, 1, 0, value - 100,
                    0, 0, 0, 1, 0 };
        }

        applyColorFilter();
    }

    /**
     * Halves the bitmap and draws four copies in a 2x2 grid, each with a different
     * ColorFilterFactory setting, over a dark grey fill that shows through any rounding gap. The
     * new image replaces bitmap, and the old one moves to tempBitmap, which applyPendingOperation
     * and finishOperation handle under ids 9, 10 and 38.
     */
    public void applyQuadTiling() {
        if (bitmap == null) {
            ToastUtils.show((Activity) getContext(), R.string.com_taldetor_android_photo_effects_blank);
        } else {
            int subdivision = bitmap.getWidth() / 2;
            int height = bitmap.getHeight() / 2;
            Bitmap scaledBitmap = BitmapUtils.scaleBitmap(bitmap, subdivision, height);
            int width = scaledBitmap.getWidth();
            height = scaledBitmap.getHeight();
            tempBitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tempBitmap);
            canvas.drawColor(0xFF292929);
            Paint paint = new Paint();
            ColorFilterFactory.applyColorFilter(4, 255, paint);
            canvas.drawBitmap(scaledBitmap, 0, 0, paint);
            ColorFilterFactory.applyColorFilter(4, 27, paint);
            canvas.drawBitmap(scaledBitmap, width, 0, paint);
            ColorFilterFactory.applyColorFilter(4, 0x78, paint);
            canvas.drawBitmap(scaledBitmap, 0, height, paint);
            ColorFilterFactory.applyColorFilter(4, 200, paint);
            canvas.drawBitmap(scaledBitmap, width, height, paint);
            scaledBitmap.recycle();
            // keep the previous bitmap in tempBitmap so the operation can be undone
            Bitmap tiledBitmap = tempBitmap;
            tempBitmap = bitmap;
            bitmap = tiledBitmap;
            invalidate();
        }
    }

    /**
     * Same 2x2 layout as applyQuadTiling, but every tile uses filter type 37 with its own
     * parameter.
     */
    public void applyQuadTilingAlt() {
        if (bitmap == null) {
            ToastUtils.show((Activity) getContext(), R.string.com_taldetor_android_photo_effects_blank);
        } else {
            int subdivision = bitmap.getWidth() / 2;
            int height = bitmap.getHeight() / 2;
            Bitmap scaledBitmap = BitmapUtils.scaleBitmap(bitmap, subdivision, height);
            int width = scaledBitmap.getWidth();
            height = scaledBitmap.getHeight();
            tempBitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tempBitmap);
            canvas.drawColor(0xFF292929);
            Paint paint = new Paint();
            ColorFilterFactory.applyColorFilter(37, 207, paint);
            canvas.drawBitmap(scaledBitmap, 0, 0, paint);
            ColorFilterFactory.applyColorFilter(37, 140, paint);
            canvas.drawBitmap(scaledBitmap, width, 0, paint);
            ColorFilterFactory.applyColorFilter(37, 45, paint);
            canvas.drawBitmap(scaledBitmap, 0, height, paint);
            ColorFilterFactory.applyColorFilter(37, 170, paint);
            canvas.drawBitmap(scaledBitmap, width, height, paint);
            scaledBitmap.recycle();
            Bitmap tiledBitmap = tempBitmap;
            tempBitmap = bitmap;
            bitmap = tiledBitmap;
            invalidate();
        }
    }

    /**
     * Decodes the image at path and scales it to a quarter of the original bitmapWidth at full
     * height, then places four copies side by side. For a 1000-wide original, each copy is 250
     * wide, for 1000 in total. The previous bitmap goes to tempBitmap as in the tiling methods.
     */
    public void applyFilmStrip(String path) {
        final int bitmapIndicies[] = new int[] { 216, 110, 83, 27 };
        final int subBitmapWidth = bitmapWidth / 4;
        final int subBitmapHeight = bitmapHeight;

        Bitmap originalBitmap = BitmapFactory.decodeFile(path);
        Bitmap scaledBitmap = BitmapUtils.scaleBitmap(originalBitmap, subBitmapWidth, subBitmapHeight);
        originalBitmap.recycle();

        tempBitmap = Bitmap.createBitmap((scaledBitmap.getWidth() * 4), scaledBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tempBitmap);
        canvas.drawColor(0xFF292929);
        Paint paint = new Paint();

        for (int i = 0; i < bitmapIndicies.length; i++) {
            ColorFilterFactory.applyColorFilter(4, bitmapIndicies[i], paint);
            canvas.drawBitmap(scaledBitmap, scaledBitmap.getWidth() * i, 0, paint);
        }

        scaledBitmap.recycle();
        Bitmap stripBitmap = tempBitmap;
        tempBitmap = bitmap;
        bitmap = stripBitmap;
        invalidate();
    }

    /**
     * Row sums are 0.64, 0.55 and 0.39, so white becomes a darker brown and the image loses
     * brightness overall.
     */
    public void applySepia() {
        sepiaMatrix = new float[] { 0.14f, 0.45f, 0.05f, 0, 0,
                0.12f, 0.39f, 0.04f, 0, 0,
                0.08f, 0.28f, 0.03f, 0, 0,
                0, 0, 0, 1, 0 };
        applyColorFilter();
    }

    /**
     * All three rows are the same, so R, G and B come out equal, giving grey: color times (R+G+B),
     * minus 30 * 1024 = 30720.
     */
    public void applyTint(int color) {
        tintMatrix = new float[] { color, color, color, 0, -30 * 1024,
                color, color, color, 0, -30 * 1024,
                color, color, color, 0, -30 * 1024,
                0, 0, 0, 1, 0 };
        applyColorFilter();
    }

    /**
     * Uses the same 0..100 mapping as saturation, so 25 gives 0.5. Channels are scaled with no
     * offset, which pulls colours toward black rather than toward mid-grey.
     */
    public void setContrast(int value) {
        float contrast = 0.6f;

        if (value != -1) {
            if (value >= 50) {
                contrast = 1.0f + (((value - 50) / 50.0f));
            }

            if (value < 50) {
                contrast = 1.0f - ((50 - value) / 50.0f);
            }

            contrastMatrix = new float[] { contrast, 0, 0, 0, 0,
                    0, contrast, 0, 0, 0,
                    0, 0, contrast, 0, 0,
                    0, 0, 0, 1, 0 };
        }

        applyColorFilter();
    }

    /**
     * Light and dark overlays are stored separately, so both can be active at once.
     */
    public void setOverlay(int colorIndex, boolean lightOverlay) {
        if (lightOverlay) {
            lightOverlayMatrix = buildOverlayMatrix(colorIndex, lightOverlay);
        } else {
            darkOverlayMatrix = buildOverlayMatrix(colorIndex, lightOverlay);
        }

        applyColorFilter();
    }

    /**
     * progress 0..255 picks a point along ColorFilterFactory.gradientColors; for example, 128 gives
     * pos ≈ 0.502.
     */
    private float[] buildOverlayMatrix(int progress, boolean lightOverlay) {
        float pos = progress / 255.0f;
        int color = interpolateColor(ColorFilterFactory.gradientColors, pos);

        // the alpha row is derived from the alpha of the interpolated color
        int colorAlpha = (color >> 24) & 0xFF;
        float alpha = (colorAlpha / 255.0f)
                * (lightOverlay ? -0.001f : 0.333333f);

        float alphaOffset = colorAlpha * (lightOverlay ? 1f : 0f);
        final float h = (lightOverlay ? -1 : 1);

        return new float[] {
                h, 0, 0, 0, ((color >> 16) & 0xFF),
                0, h, 0, 0, ((color >> 8) & 0xFF),
                0, 0, h, 0, ((color >> 0) & 0xFF),
                alpha, alpha, alpha, 0, alphaOffset
        };
    }

    /**
     * Each row sums to 1 (0.817+0.183, 0.333+0.667, 0.125+0.875), so white stays white while
     * colours shift.
     */
    public void applyVintage() {
        vintageMatrix = new float[] { .817f, .183f, 0, 0, 0,
                .333f, .667f, 0, 0, 0,
                0, .125f, .875f, 0, 0,
                0, 0, 0, 1, 0 };
        applyColorFilter();
    }

    /**
     * Rows sum to 1 as well, so neutral whites are kept; green and blue outputs are mostly mixes
     * of green and blue.
     */
    public void applyCool() {
        coolMatrix = new float[] { .95f, .05f, 0, 0, 0,
                0, .433f, .567f, 0, 0,
                0, .475f, .525f, 0, 0,
                0, 0, 0, 1, 0 };
        applyColorFilter();
    }

    /**
     * Rows sum to 1 (0.625+0.375, 0.7+0.3, 0.3+0.7), so whites are kept while red and green take
     * from each other.
     */
    public void applyWarm() {
        warmMatrix = new float[] { .625f, .375f, 0, 0, 0,
                .7f, .3f, 0, 0, 0,
                0, .3f, .7f, 0, 0,
                0, 0, 0, 1, 0 };
        applyColorFilter();
    }

    /**
     * value is an angle in degrees.
     */
    public void setHue(int value) {
        hueMatrix = hueRotationMatrix(value);
        applyColorFilter();
    }

    /**
     * Converts degrees to radians with 3.14159 and mixes a rotation with the luminance weights
     * 0.213, 0.715 and 0.072. At h = 0, cos is 1 and sin is 0, so h1 = 0.213 + 0.787 = 1, h2 =
     * 0.715 - 0.715 = 0, and likewise the result is the identity.
     */
    private float[] hueRotationMatrix(int h) {
        float degrees = h;
        float cosVal = (float) (3.14159 * degrees / 180.0f);
        float cosVal2 = (float) Math.cos(cosVal);
        float sinVal = (float) Math.sin(cosVal);
        float LUM_R = 0.213f;
        float LUM_G = 0.715f;
        float LUM_B = 0.072f;

        float h1 = (LUM_R + cosVal2 * (1 - LUM_R)) + (sinVal * (-LUM_R));
        float h2 = (LUM_G + cosVal2 * (-LUM_G)) + (sinVal * (-LUM_G));
        float h3 = (LUM_B + cosVal2 * (-LUM_B)) + (sinVal * (1 - LUM_B));

        float h4 = (float) (LUM_R + cosVal2 * (-LUM_R) + sinVal * 0.143);
        float h5 = (float) (LUM_G + cosVal2 * (1 - LUM_G) + sinVal * 0.14);
        float h6 = (float) (LUM_B + cosVal2 * (-LUM_B) + sinVal * (-0.283));

        float h7 = LUM_R + cosVal2 * (-LUM_R) + sinVal * (-(1 - LUM_R));
        float h8 = LUM_G + cosVal2 * (-LUM_G) + sinVal * LUM_G;
        float h9 = LUM_B + cosVal2 * (1 - LUM_B) + sinVal * LUM_B;

        return new float[] { h1, h2, h3, 0, 0,
                h4, h5, h6, 0, 0,
                h7, h8, h9, 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1 };
    }

    /**
     * Rebuilds the whole filter on every call, so each setter's change is combined with all the
     * filters already active.
     */
    private void applyColorFilter() {
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(composeColorMatrix());
        bitmapPaint.setColorFilter(filter);
        invalidate();
    }

    /**
     * Each setConcat(m, n) applies n before the existing m. The final matrix therefore applies
     * tint first, then cool, warm, vintage, sepia, contrast, dark overlay, light overlay, hue and
     * brightness, and saturation last.
     */
    private ColorMatrix composeColorMatrix() {
        ColorMatrix m = new ColorMatrix();

        final float[][] matrices = new float[][] { brightnessMatrix, hueMatrix, lightOverlayMatrix,
                darkOverlayMatrix, contrastMatrix, sepiaMatrix,
                vintageMatrix, warmMatrix, coolMatrix, tintMatrix };

        ColorMatrix sat = new ColorMatrix();
        sat.setSaturation(saturation);
        m.set(sat);

        for (int i = 0; i < matrices.length; ++i) {
            if (matrices[i] != null) {
                ColorMatrix n = new ColorMatrix();
                n.set(matrices[i]);
                m.setConcat(m, n);
            }
        }

        return m;
    }

    /**
     * The ends are clamped first, so unit 1 cannot reach colors[length]. Example: with five
     * colours and unit 0.6, p = 2.4, so i = 2, and the result is 40% of the way from colors[2] to
     * colors[3].
     */
    private int interpolateColor(int colors[], float unit) {
        if (unit <= 0) {
            return colors[0];
        } else if (unit >= 1) {
            return colors[colors.length - 1];
        }

        float p = unit * (colors.length - 1);
        int i = (int) p;
        p -= i;
        // now p is just the fractional part [0...1) and i is the index
        int c0 = colors[i];
        int c1 = colors[i + 1];

        int a = lerpChannel(Color.alpha(c0), Color.alpha(c1), p);
        int r = lerpChannel(Color.red(c0), Color.red(c1), p);
        int g = lerpChannel(Color.green(c0), Color.green(c1), p);
        int b = lerpChannel(Color.blue(c0), Color.blue(c1), p);
        return Color.argb(a, r, g, b);
    }

    /**
     * Rounded linear blend: a = 100, b = 200 and t = 0.4 give 140.
     */
    private int lerpChannel(int a, int b, float t) {
        return Math.round((b - a) * t) + a;
    }

    /**
     * Also saves the colour into cropSettings, and restores the alternate paint's alpha, which
     * setColor overwrote.
     */
    public void setBorderColor(int selectedColor) {
        borderPaint.setColor(selectedColor);
        altBorderPaint.setColor(selectedColor);
        altBorderPaint.setAlpha(borderAlpha);
        cropSettings.setSelectedId(selectedColor);

        invalidate();
    }

    public void setBorderAlpha(int alpha) {
        borderAlpha = alpha;
        altBorderPaint.setAlpha(borderAlpha);

        invalidate();
    }

    /**
     * Switches to the inside border; borderRect is left as it was.
     */
    public void useAltBorderLayout() {
        orientation = 2;
        imageRect.set(offsetX, offsetY, (scaledWidth + offsetX), (scaledHeight + offsetY));
        altBorderRect.set(offsetX + borderWidth / 2, offsetY + borderWidth / 2, (scaledWidth + offsetX)
                - borderWidth / 2, (scaledHeight + offsetY) - borderWidth / 2);

        invalidate();
    }

    /**
     * The bottom uses borderWidth / 2 * 3, which matches resetLayout's borderWidth + borderWidth /
     * 2 only for even widths: 5 gives 6 here and 7 there.
     */
    public void useMainBorderLayout() {
        orientation = 1;
        imageRect.set(offsetX, (offsetY + borderWidth), (scaledWidth + offsetX), ((scaledHeight
                + offsetY + borderWidth)));
        borderRect.set(offsetX - borderWidth / 2, offsetY + borderWidth / 2, (scaledWidth + offsetX)
                + borderWidth / 2, (scaledHeight + offsetY + borderWidth / 2 * 3));

        invalidate();
    }

    /**
     * width is in dp; at density 3, 4 dp becomes 12 px. That pixel value is also stored into
     * cropSettings. borderWidth / 2 * 2 rounds an odd width down, so 5 shifts the image by 4.
     */
    public void setBorderWidth(int width) {
        this.borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                getResources().getDisplayMetrics());
        borderPaint.setStrokeWidth(this.borderWidth);
        altBorderPaint.setStrokeWidth(this.borderWidth);
        cropSettings.setStrokeWidth(this.borderWidth);

        if (orientation == 1) {
            imageRect.set(offsetX, (offsetY + borderWidth / 2 * 2), (scaledWidth + offsetX),
                    ((scaledHeight + offsetY + borderWidth / 2 * 2)));
            borderRect.set(offsetX - borderWidth / 2, offsetY + borderWidth / 2, (scaledWidth + offsetX)
                    + borderWidth / 2, (scaledHeight + offsetY + borderWidth / 2 * 3));
        } else {
            altBorderRect.set(offsetX + borderWidth / 2, offsetY + borderWidth / 2,
                    scaledWidth + offsetX - borderWidth / 2, scaledHeight + offsetY - borderWidth / 2);
        }

        invalidate();
    }

    /*
     * deferred filters
     */
    private void composeSourceBuffer() {
        workingBitmap = bitmap;
        freeBuffers();
        allocBuffers();

        workingBitmap.copyPixelsToBuffer(srcBuffer);
        workingBitmap.copyPixelsToBuffer(dstBuffer);
    }

    /**
     * The listener is set before the effect starts, so the result comes back to this view. Ids 14,
     * 19 and 31 pass only dstBuffer, working in place and leaving srcBuffer as the original. 15
     * also gets the image centre, 21 and 22 get radii 3 and 6, and 23 to 25 run a 9-entry
     * convolution. Unlisted ids start nothing and leave the buffers allocated.
     */
    public void applyEffect(int filterId) {
        AppLog.debug("photoid", "before effect:");
        effectProcessor.setListener(this);

        composeSourceBuffer();

        int width = workingBitmap.getWidth();
        int height = workingBitmap.getHeight();

        AppLog.debug("setEffects ", "src: ", srcBuffer, " dst: ", dstBuffer);

        switch (filterId) {
            case 11: {
                effectProcessor.startEffect(11, srcBuffer, dstBuffer, width, height);
                break;
            }
            case 12: {
                effectProcessor.startEffect(12, srcBuffer, dstBuffer, width, height);
                break;
            }
            case 13: {
                effectProcessor.startEffect(13, srcBuffer, dstBuffer, width, height);
                break;
            }
            case 14: {
                effectProcessor.startEffect(14, dstBuffer, null, width, height);
                break;
            }
            case 15: {
                effectProcessor.startEffectParams(15, srcBuffer, dstBuffer, width, height,
                        width / 2, height / 2, 0);
                break;
            }
            case 16: {
                effectProcessor.startEffect(16, srcBuffer, dstBuffer, width, height);
                break;
            }
            case 17: {
                effectProcessor.startEffect(17, srcBuffer, dstBuffer, width, height);
                break;
            }
            case 18: {
                effectProcessor.startEffect(18, srcBuffer, dstBuffer, width, height);
                break;
            }
            case 19: {
                effectProcessor.startEffect(19, dstBuffer, null, width, height);
                break;
            }
            case 20: {
                effectProcessor.startEffect(20, srcBuffer, dstBuffer, width, height);
                break;
            }
            case 21: {
                effectProcessor.startEffectRadius(21, srcBuffer, dstBuffer, width,
                        height, 3);
                break;
            }
            case 22: {
                effectProcessor.startEffectRadius(22, srcBuffer, dstBuffer, width,
                        height, 6);
                break;
            }
            case 23: {
                // Java zero-fills new int arrays, so only the entries set below are non-zero; this
                // kernel sums to 0.
                final int[] kernel = new int[9];
                kernel[0] = -1;
                kernel[8] = 1;

                effectProcessor.startConvolution(srcBuffer, dstBuffer, width, height, kernel, 1, 128);
                break;
            }
            case 24: {
                // The four neighbour entries at 1 and a centre of -4 sum to 0, so flat areas come
                // out as 0.
                final int[] kernel = new int[9];

                kernel[1] = 1;
                kernel[3] = 1;
                kernel[4] = -4;
                kernel[5] = 1;
                kernel[7] = 1;

                effectProcessor.startConvolution(srcBuffer, dstBuffer, width, height, kernel, 1, 0);
                break;
            }
            case 25: {
                // A centre of 9 with eight -1 entries sums to 1, so flat areas keep their value
                // while edges are boosted.
                final int[] kernel = new int[9];

                kernel[0] = -1;
                kernel[1] = -1;
                kernel[2] = -1;
                kernel[3] = -1;
                kernel[4] = 9;
                kernel[5] = -1;
                kernel[6] = -1;
                kernel[7] = -1;
                kernel[8] = -1;

                effectProcessor.startConvolution(srcBuffer, dstBuffer, width, height, kernel, 1, 0);
                break;
            }
            case 30: {
                effectProcessor.startEffect(30, srcBuffer, dstBuffer, width,
                        height);
                break;
            }
            case 31: {
                effectProcessor.startEffect(31, dstBuffer, null, width,
                        height);
                break;
            }
            case 33: {
                effectProcessor.startEffect(33, srcBuffer, dstBuffer, width,
                        height);
                break;
            }
            case 39: {
                effectProcessor.startEffect(39, srcBuffer, dstBuffer, width, height);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Commits the edit: for ids 9, 10 and 38, the parked previous bitmap is recycled, so it can no
     * longer be restored. Effect results already sit in bitmap through workingBitmap, so freeing
     * the buffers keeps them.
     */
    public void finishOperation(int filterId) {
        resetLayout();

        switch (filterId) {
            case 9:
            case 10:
            case 38: {
                if (tempBitmap != null) {
                    tempBitmap.recycle();
                    tempBitmap = null;
                }

                break;
            }
            default:
                break;
        }
        freeBuffers();
    }

    /**
     * Resets the layout, reverts any pending edit of filterId through applyPendingOperation, then
     * releases the native buffers.
     */
    public void beginOperation(int filterId) {
        resetLayout();

        applyPendingOperation(filterId);

        freeBuffers();
    }

    /**
     * Turns off one colour filter by id (5 resets saturation to 1) and rebuilds the combined
     * filter; unknown ids only rebuild it.
     */
    public void clearFilter(int filterId) {
        switch (filterId) {
            case 1:
                tintMatrix = null;
                break;
            case 2:
                hueMatrix = null;
                break;
            case 3:
                lightOverlayMatrix = null;
                break;
            case 4:
                darkOverlayMatrix = null;
                break;
            case 5:
                saturation = 1;
                break;
            case 6:
                brightnessMatrix = null;
                break;
            case 7:
                contrastMatrix = null;
                break;
            case 8:
                sepiaMatrix = null;
                break;
            case 34:
                vintageMatrix = null;
                break;
            case 35:
                coolMatrix = null;
                break;
            case 36:
                warmMatrix = null;
                break;
            default:
                break;
        }

        applyColorFilter();
    }

    /**
     * Reverts the edit for filterId. Colour filters are cleared; bitmap-swapping edits put
     * tempBitmap back and recycle the replacement; native effects copy the saved original pixels
     * back into workingBitmap.
     */
    public void applyPendingOperation(int filterId) {
        switch (filterId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 34:
            case 35:
            case 36: {
                clearFilter(filterId);
                break;
            }
            case 9:
            case 10:
            case 38: {
                if (tempBitmap != null) {
                    bitmap.recycle();
                    bitmap = tempBitmap;
                    tempBitmap = null;
                }

                break;
            }
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 30:
            case 31:
            case 33: {
                // Once the buffers have been freed there is nothing to restore, and the method
                // returns without invalidating.
                if (dstBuffer == null || srcBuffer == null) {
                    return;
                }

                dstBuffer.position(0);
                // put copies srcBuffer's remaining bytes and advances both positions, so both are
                // rewound afterwards.
                dstBuffer.put(srcBuffer);
                dstBuffer.position(0);
                srcBuffer.position(0);

                uploadBuffer(srcBuffer);
                break;
            }
            default:
                break;
        }

        invalidate();
    }

    /**
     * Rewinds first because copyPixelsFromBuffer reads from the current position; the buffer must
     * hold width*height*4 bytes of workingBitmap's pixels.
     */
    public void uploadBuffer(Buffer buffer) {
        buffer.position(0);
        workingBitmap.copyPixelsFromBuffer(buffer);
        invalidate();
    }

    /**
     * true renders only the filtered image at bitmap size; false adds any border, clip and frame
     * handling. The file name is "collage_" plus the current milliseconds, and the method returns
     * the file's absolute path, or null when nothing was saved.
     */
    public String exportImage(boolean withBorder) {
        saving = true;

        Bitmap bitmap = withBorder ? renderDisplayBitmap() : renderExportBitmap();

        if (bitmap == null) {
            return null;
        } else {
            String path = null;

            File output = BitmapUtils.saveBitmap(getResources().getString(R.string.temp_file_name),
                    "collage_" + System.currentTimeMillis(), bitmap, (Activity) getContext(),
                    Bitmap.CompressFormat.PNG, false);

            path = output == null ? null : output.getAbsolutePath();
            bitmap.recycle();
            saving = false;

            return path;
        }
    }

    /**
     * The colour filter is baked in by drawing through bitmapPaint. With a dark overlay, the black
     * fill shows through where that filter made pixels transparent; bitmap is then replaced by a
     * same-size scaled copy and the old one is recycled.
     */
    private Bitmap renderDisplayBitmap() {
        Bitmap vBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(vBitmap);

        if (darkOverlayMatrix != null) {
            canvas.drawColor(Color.BLACK);

            Bitmap overlayBitmap = BitmapUtils.scaleBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());

            bitmap.recycle();
            bitmap = null;
            bitmap = overlayBitmap;
        }

        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

        return vBitmap;
    }

    private Bitmap renderExportBitmap() {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int xAmount = 0;
        int yAmount = 0;
        int borderSize = 0;

        if (!suppressBorder && CollageView.showBorder && borderWidth != 0) {
            // border width in bitmap pixels
            int borderRatio = (int) (borderWidth / fitScale);

            // The outside border or a clip path grows the canvas by the border on every side:
            // 1000x1500 becomes 1028x1528, with the image placed at (14, 14). The inside border
            // keeps the bitmap size.
            if (orientation == 1 || clipEnabled) {
                borderSize = borderRatio;
                height += borderSize * 2;
                width += borderSize * 2;
                xAmount = borderSize;
                yAmount = borderSize;
            } else {
                borderSize = borderRatio;
            }
        }

        Bitmap vBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(vBitmap);

        // The crop path is resized to the bitmap and moved to the image offset, and the black
        // backing is drawn under the image inside the clip.
        if (clipEnabled) {
            CollagePreviewActivity.sharedData.setSize(bitmap.getWidth(), bitmap.getHeight());
            CollagePreviewActivity.sharedData.setPosition(xAmount, yAmount);
            canvas.save();
            canvas.clipPath(CollagePreviewActivity.sharedData.cropPath);
            bitmapPaint.setFilterBitmap(true);
            canvas.drawBitmap(bitmap, xAmount, yAmount, bitmapPaint);

            if (darkOverlayMatrix != null) {
                canvas.drawColor(Color.BLACK, PorterDuff.Mode.DST_OVER);
            }

            canvas.restore();

            if (!suppressBorder && borderWidth != 0) {
                Paint paint;
                if (orientation == 1) {
                    paint = borderPaint;
                } else {
                    paint = altBorderPaint;
                }

                // The stroke width set here stays on the shared paint, so on-screen drawing uses
                // it until setBorderWidth runs.
                paint.setStrokeWidth(borderSize);
                canvas.drawPath(CollagePreviewActivity.sharedData.cropPath, paint);
            }
        } else {
            Rect rect = null;
            Paint paint = null;
            boolean drawRect = false;

            if (!suppressBorder && CollageView.showBorder && borderWidth != 0) {
                if (orientation == 1) {
                    // With border 14 and width 1000, the rect spans 7..1021, and its 14 px stroke
                    // covers 0..14 and 1014..1028, exactly the edges of the enlarged canvas around
                    // the image.
                    rect = new Rect(borderSize / 2, borderSize / 2, bitmap.getWidth() + borderSize / 2
                            + borderSize, bitmap.getHeight() + borderSize / 2 + borderSize);
                } else {
                    rect = new Rect(borderSize / 2, borderSize / 2, bitmap.getWidth() - borderSize / 2,
                            bitmap.getHeight() - borderSize / 2);
                }

                if (orientation == 1) {
                    paint = borderPaint;
                } else {
                    paint = altBorderPaint;
                    drawRect = true;
                }

                paint.setStrokeWidth(borderSize);

                if (orientation == 1) {
                    canvas.drawRect(rect, paint);
                }
            }

            // The frame path clips only the black backing drawn under existing pixels; the image
            // itself is drawn after the restore.
            canvas.save();

            if (FrameView.framePath != null) {
                canvas.clipPath(FrameView.framePath);
            }

            if (darkOverlayMatrix != null) {
                canvas.drawColor(Color.BLACK, PorterDuff.Mode.DST_OVER);
            }

            canvas.restore();
            canvas.drawBitmap(bitmap, xAmount, yAmount, bitmapPaint);

            if (!suppressBorder) {
                if (darkOverlayMatrix != null) {
                    canvas.drawColor(Color.BLACK, PorterDuff.Mode.DST_OVER);
                }
            }

            if (drawRect) {
                canvas.drawRect(rect, paint);
            }

            // The static frame path is cleared after one use, so a later export skips this clip
            // unless it is set again.
            FrameView.framePath = null;
        }

        return vBitmap;
    }

    /**
     * Writes the processed pixels into the displayed bitmap and closes the progress dialog,
     * ignoring any failure. It then unregisters itself, so that later results are not delivered to
     * this view.
     */
    @Override
    public void onBufferAvailable(int which, Buffer buffer) {
        uploadBuffer(buffer);

        try {
            ((CollagePreviewActivity) getContext()).progressDialog.dismiss();
        } catch (Exception e) {
        }

        effectProcessor.setListener(null);
    }

    /**
     * 4 bytes per pixel to match ARGB_8888: a 1000x1500 bitmap needs 6,000,000 bytes per buffer,
     * 12 MB for the pair.
     */
    public void allocBuffers() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        AppLog.debug("width: " + w + " height: " + h);

        srcBuffer = ImageOp.allocNativeBuffer(w * 4 * h);
        dstBuffer = ImageOp.allocNativeBuffer(w * 4 * h);
    }

    /**
     * Nulls each reference after freeing, so a repeated call does nothing and
     * applyPendingOperation can tell that the buffers are gone.
     */
    public void freeBuffers() {
        if (srcBuffer != null) {
            ImageOp.freeNativeBuffer(srcBuffer);
            srcBuffer = null;
        }

        if (dstBuffer != null) {
            ImageOp.freeNativeBuffer(dstBuffer);
            dstBuffer = null;
        }
    }
}
