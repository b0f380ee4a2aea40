/*
 * Geometry helpers for a rotatable frame drawn around a rect. drawRotatedFrame paints the frame
 * with a corner bitmap centered on each corner and an optional handle above the top right.
 * findTouchedCorner, overlapsHandle and containsPoint hit-test a touch by first turning it about
 * the rect's center with rotatePoint and then checking it against that same unrotated layout.
 */
package com.taldetor.android.photo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class TransformUtils
{
    /**
     * Returns "left_top", "right_top", "left_bottom" or "right_bottom" for the first corner square
     * that holds the rotated point, or null when none does. Each square is the corner bitmap's
     * size and is centered on its corner. The checks run in that order, so when the squares
     * overlap on a small rect, left_top wins.
     */
    public static String findTouchedCorner(final Rect rect, final float x, final float y, final float angle, final Bitmap bitmap) {
        final float[] rotatePoint = rotatePoint(new float[] { x, y }, rect.exactCenterX(), rect.exactCenterY(), angle);
        final float rotatedX = rotatePoint[0];
        final float rotatedY = rotatePoint[1];
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // Example: rect (100, 100, 300, 200) with a 40x40 corner bitmap gives leftX 80, rightX
        // 280, topY 80 and bottomY 180. A point at (290, 190) with angle 0 then falls only in the
        // right_bottom square.
        final int leftX = rect.left - width / 2;
        final int rightX = rect.right - width / 2;
        final int topY = rect.top - height / 2;
        final int bottomY = rect.bottom - height / 2;
        String s;
        if (rotatedX >= leftX && rotatedX <= leftX + width && rotatedY >= topY && rotatedY <= topY + height) {
            System.out.println("LEFT TOP!!!!!!");
            s = "left_top";
        }
        else if (rotatedX >= rightX && rotatedX <= rightX + width && rotatedY >= topY && rotatedY <= topY + height) {
            System.out.println("RIGHT TOP!!!!!");
            return "right_top";
        }
        else if (rotatedX >= leftX && rotatedX <= leftX + width && rotatedY >= bottomY && rotatedY <= bottomY + height) {
            System.out.println("LEFT BOTTOM!!!!!");
            return "left_bottom";
        }
        else if (rotatedX >= rightX && rotatedX <= rightX + width && rotatedY >= bottomY && rotatedY <= bottomY + height) {
            System.out.println("RIGHT BOTTOM!!!!");
            return "right_bottom";
        }
        else {
            s = null;
        }
        return s;
    }
    
    public static void drawRotatedFrame(final Canvas canvas, final Rect rect, final Paint paint, final float pivotX, final float pivotY, final float angle, final Bitmap bitmap, final Bitmap handleBitmap, boolean drawHandle) {
        // save and restore bracket the rotation so that later drawing on this canvas stays
        // unrotated.
        canvas.save();
        canvas.rotate(angle, pivotX, pivotY);
        canvas.drawRect(rect, paint);
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int leftX = rect.left - width / 2;
        final int rightX = rect.right - width / 2;
        final int topY = rect.top - height / 2;
        final int bottomY = rect.bottom - height / 2;
        canvas.drawBitmap(bitmap, (float)leftX, (float)topY, (Paint)null);
        canvas.drawBitmap(bitmap, (float)rightX, (float)topY, (Paint)null);
        canvas.drawBitmap(bitmap, (float)leftX, (float)bottomY, (Paint)null);
        canvas.drawBitmap(bitmap, (float)rightX, (float)bottomY, (Paint)null);
        if (drawHandle) {
            // The handle sits above the top right corner
            int right;
            // The handle position comes from the larger horizontal edge and the smaller vertical
            // edge, so an inverted rect still gets its handle at the visual top right.
            if (rect.left > rect.right) {
                right = rect.left;
            }
            else {
                right = rect.right;
            }
            int top;
            if (rect.top > rect.bottom) {
                top = rect.bottom;
            }
            else {
                top = rect.top;
            }
            // Example: rect (100, 100, 300, 200) with a 40x40 corner bitmap and a 30x30 handle
            // places the handle at (280, 45), since 100 - 40 - 15 = 45.
            canvas.drawBitmap(handleBitmap, (float)(right - bitmap.getWidth() / 2), (float)(top - bitmap.getHeight() - handleBitmap.getHeight() / 2), (Paint)null);
        }
        canvas.restore();
    }
    
    /**
     * Hit-tests the rotated point against the handle area, placed exactly as in drawRotatedFrame.
     * The left and top edges count as inside and the right and bottom edges do not. With the
     * example above, x must lie in [280, 310) and y in [45, 75).
     */
    public static boolean overlapsHandle(final Rect rect, final float x, final float y, final float angle, final Bitmap bitmap, final Bitmap handleBitmap) {
        final float[] rotatePoint = rotatePoint(new float[] { x, y }, rect.exactCenterX(), rect.exactCenterY(), angle);
        final float rotatedX = rotatePoint[0];
        final float rotatedY = rotatePoint[1];
        final int right = rect.right;
        final int top = rect.top;
        int right2;
        if (rect.left > rect.right) {
            right2 = rect.left;
        }
        else {
            right2 = right;
        }
        int top2;
        if (rect.top > rect.bottom) {
            top2 = rect.bottom;
        }
        else {
            top2 = top;
        }
        final int handleX = right2 - bitmap.getWidth() / 2;
        final int handleY = top2 - bitmap.getHeight() - handleBitmap.getHeight() / 2;
        return rotatedX >= handleX && rotatedX < handleX + handleBitmap.getWidth() && rotatedY >= handleY && rotatedY < handleY + handleBitmap.getHeight();
    }
    
    // Rotates the point by the given degrees around (centerX, centerY)
    public static float[] rotatePoint(final float[] point, final float centerX, final float centerY, final float angle) {
        final float x = point[0];
        final float y = point[1];
        final double radians = Math.toRadians(angle);
        // This is the standard 2D rotation of the offset from the center: (1, 0) about (0, 0) by
        // 90 gives about (0, 1). With y pointing down, a positive angle turns clockwise on screen,
        // the same direction as Canvas.rotate.
        return new float[] { (float)((x - centerX) * Math.cos(radians) - (y - centerY) * Math.sin(radians) + centerX), (float)((x - centerX) * Math.sin(radians) + (y - centerY) * Math.cos(radians) + centerY) };
    }
    
    public static boolean containsPoint(final Rect rect, final float x, final float y, final float angle) {
        final float[] rotatePoint = rotatePoint(new float[] { x, y }, rect.exactCenterX(), rect.exactCenterY(), angle);
        final float rotatedX = rotatePoint[0];
        final float rotatedY = rotatePoint[1];
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        // The edges are swapped for an inverted rect, and then all four bounds count as inside.
        // For example, rect (300, 200, 100, 100) still contains (100, 150) at angle 0.
        if (rect.left > rect.right) {
            left = rect.right;
            right = rect.left;
        }
        if (rect.top > rect.bottom) {
            top = rect.bottom;
            bottom = rect.top;
        }
        return !(rotatedX > right) && !(rotatedY > bottom) && !(rotatedX < left) && !(rotatedY < top);
    }
}
