/*
 * Holds one placed clipart sticker, bitmap or vector, with its position, size, scale, rotation and
 * alpha. It draws itself with a selection frame and handles, and turns touch events into move,
 * corner-resize or rotate drags. onTouchDown picks the drag mode from where the touch lands.
 * onDrag applies that mode on each move, and endDrag commits the rotation. Bounds and centers are
 * recomputed on every draw, so touches before the first draw are ignored.
 */
package com.taldetor.android.photo.clipart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.taldetor.android.photo.EditableItem;
import com.taldetor.android.photo.MainActivity;
import com.taldetor.android.photo.R;
import com.taldetor.android.photo.shop.ShopDataLoader;
import com.taldetor.android.photo.view.TransformUtils;

import java.io.ByteArrayInputStream;
import java.io.File;

import garteto.s.VectorImage;
import garteto.util.ToastUtils;

public class ClipartSticker implements EditableItem 
{
    /**
     * 0 for bitmap clipart and 1 for vector clipart; draw branches on this value.
     */
    public int mode = 0;
    /**
     * drawContent passes filled=true to the vector image only when this is 0.
     */
    public int fillType = 1;
    public Paint borderPaint = null;
    public int resId = -1;
    public float x = 10;
    public float y = 10;
    public float scaleX = 1;
    public float scaleY = 1;
    public float dragOffsetX = 0;
    public float dragOffsetY = 0;
    public float rotation = 0;
    /**
     * Rotation at the end of the previous rotate drag, used as the starting point for the next
     * one.
     */
    public float rotationBase = 0;
    /**
     * Touch angle in degrees recorded when a rotate drag begins.
     */
    public float rotationStart = 0;
    public Bitmap bitmap = null;
    public int alpha = 0xFF;
    public float width = 0;
    public float height = 0;
    public int bitmapWidth = 0;
    public int bitmapHeight = 0;
    public float baseWidth = 0;
    public float baseHeight = 0;
    /**
     * Divisor between the bitmap's pixel size and its on-screen size. It is 3 for file bitmaps
     * wider than 150 px and 1 otherwise.
     */
    public float sampleScale = 1;
    /**
     * Axis-aligned box, before rotation, rebuilt by draw and recomputeBounds. Hit tests undo the
     * rotation before checking against it.
     */
    public Rect bounds = null;
    public float centerX = 0;
    public float centerY = 0;
    public VectorImage drawable = null;
    private Bitmap handleStart = null;
    private Bitmap handleEnd = null;    
    /**
     * Passed to the frame drawer. It is cleared during a rotate drag and restored in endDrag.
     */
    private boolean visible = true;
    public boolean selected = false;
    /**
     * Corner found under the touch at drag start. onDrag compares it against the four corner
     * names.
     */
    private String handleName = null;
    private int dragMode = DRAG_MODE_MOVE;
    private View view = null;
    public Paint paint = new Paint();
    public Paint bitmapPaint = null;
    public String clipartPath;
    private Context context = null;
    /**
     * Time of the last tap inside the sticker, or -1 after a double tap fires.
     */
    private long lastTapTime = -1;
    
    private static final int DRAG_MODE_MOVE = 1;
    private static final int DRAG_MODE_SCALE = 2;
    private static final int DRAG_MODE_ROTATE = 3;
    
    private int borderColor = 0xFFFFFF00;
    
    public ClipartSticker(Context context, int id, String resName, int type, int fill, boolean picsinfile, String entityName, View v)
    {
        mode = type;
        view = v;
        clipartPath = resName;
        this.context = context;
        
        resId = id;
        fillType = fill;
        
        selected = true;
 
        loadHandleBitmaps(context);
        
        // 0 = bitmap clipart, 1 = svg clipart
        if (type == 0)
        {
        	loadBitmap(context, id, resName);
        }	        	
        if (type == 1)
        {
        	loadDrawable(context, id, resName, picsinfile, entityName);
        }   	      

        // Shrinks the displayed size by sampleScale. For example, a 300x240 file bitmap gets
        // sampleScale 3 and starts at 100x80. A failed load leaves both sizes at 0.
        width = (int) (bitmapWidth / sampleScale);
        height = (int) (bitmapHeight / sampleScale);
        // The base size is the size at scale 1. resize derives the current width and height from
        // it.
        baseWidth = width;
        baseHeight = height;
        
        borderPaint = new Paint();
        borderPaint.setColor(0xFFFF7904);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.f);

        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setAntiAlias(true);
    }

    /**
     * A file path takes priority over a resource id. The 150 px downscale applies only to file
     * bitmaps (id == -1).
     */
    private void loadBitmap(Context context, int id, String resName)
    {	
    	if (resName != null)
    	{
    		bitmap = BitmapFactory.decodeFile(resName);
    	}
    	else if (id != -1)
    	{
    		bitmap = BitmapFactory.decodeResource(context.getResources(), id);
    	}

    	if (bitmap == null && context instanceof Activity)
    	{
    		ToastUtils.showToast(((Activity)context), context.getString(R.string.com_picsin_error_msg_image_corrupted));
    	}
    	else
    	{
	        if (id == -1 && bitmap.getWidth() > 150)
	            sampleScale = 3;
	        
	        bitmapWidth = bitmap.getWidth();
	        bitmapHeight = bitmap.getHeight();
    	}
    }
    
    /**
     * Loads the vector image from a resource id, from an entry in a package file, or from a plain
     * file path, in that order of priority. If the package stream cannot be opened, the exception
     * is only printed, a toast is shown when the context is an Activity, and drawable and the
     * sizes are left unset.
     */
    private void loadDrawable(Context context, int id, String resName, boolean fromPicsinFile, String entityName)
    {
        if (id != -1)
            drawable = new VectorImage(context, id);
        else if (fromPicsinFile)
        {
        	ByteArrayInputStream ins = null;
        	
        	try 
        	{
				ins = ShopDataLoader.openJsonEntryStream(resName, entityName);
			} 
        	catch (Exception e) 
			{				
				e.printStackTrace();
			}
        	
        	if (ins == null)
        	{
        		if (context instanceof Activity)
        			ToastUtils.showToast(((Activity)context), context.getString(R.string.com_picsin_error_msg_image_corrupted));
        		return;
        	}
        	
        	drawable = new VectorImage(context, ins);            	
        }        	
        else 
        {
        	File f = new File(resName);
            drawable = new VectorImage(context, f);
        }
        
        bitmapWidth = drawable.getWidth();
        bitmapHeight = drawable.getHeight();
    }

    /**
     * Draws nothing until a vector image has been loaded. The stored alpha and borderColor are
     * handed to the image's own draw.
     */
    public void drawContent(Canvas canvas)
    {
    	boolean filled = (fillType == 0);

        if (drawable == null)
            return;

        drawable.draw(canvas, alpha, borderColor, filled);
    }

    public void setBorderColor(int color)
    {
    	borderColor  = color;
    }
    
    /**
     * Loads each handle image only once. handleStart is also used to size corner hit tests in
     * onTouchDown.
     */
    private void loadHandleBitmaps(Context context)
    {
        if (handleStart == null)
            handleStart = BitmapFactory.decodeResource(context.getResources(), R.drawable.resize);
        if (handleEnd == null)
            handleEnd = BitmapFactory.decodeResource(context.getResources(), R.drawable.rotate);
    }
    
    /**
     * Works in view coordinates. The stored position, size and scale are divided by the view
     * scale, and the pan offset dx/dy is subtracted. The fields themselves are not changed, but
     * bounds and center are rebuilt each call. The canvas is rotated about the center, moved to
     * the top-left, and scaled by scale/sampleScale, so a 300 px bitmap with sampleScale 3 and
     * scaleX 1 fills the 100 px bounds.
     */
    public void draw(Canvas canvas, float dx, float dy, float scale, Paint framePaint)
    {
        float h = height / scale;
        float w = width / scale;
        float top = (y / scale) - (dy / scale);
        float left = (x / scale) - (dx / scale); 
        float _scaleX = scaleX / scale;
        float _scaleY = scaleY / scale;

        bounds = new Rect();
        bounds.left = Math.round(left);
        bounds.right = Math.round(left + w);
        bounds.top = Math.round(top);
        bounds.bottom = Math.round(top + h);

        centerX = bounds.exactCenterX();
        centerY = bounds.exactCenterY();

        if (mode == 1)
        {
            canvas.save();
            canvas.rotate(rotation, centerX, centerY);
            canvas.translate(left, top);
            canvas.scale(_scaleX / sampleScale, _scaleY / sampleScale);
            drawContent(canvas);
            canvas.restore();
        }
        else
        {	
        	// A bitmap that is missing, for example after a failed load, is loaded again here on
        	// each draw.
        	if(bitmap == null)
        		loadBitmap(context, resId, clipartPath);
                            	
            canvas.save();
            canvas.rotate(rotation, centerX, centerY);
            canvas.translate(left, top);
            canvas.scale(_scaleX / sampleScale, _scaleY / sampleScale);
            if (bitmap != null && !bitmap.isRecycled())
            	canvas.drawBitmap(bitmap, 0, 0, framePaint);

            canvas.restore();
        }

        if (selected)
        	TransformUtils.drawRotatedFrame(canvas, bounds, borderPaint, centerX, centerY, rotation, handleStart, handleEnd, visible);
    }

    /**
     * Uses the same conversion as draw but writes the results back into the fields, so calling it
     * with a scale other than 1 permanently moves the sticker into the new coordinate space.
     */
    public void recomputeBounds(float dx, float dy, float scale)
    {
        height = height / scale;
        width = width / scale;
        y = (y / scale) - (dy / scale);
        x = (x / scale) - (dx / scale);
        scaleX = scaleX / scale;
        scaleY = scaleY / scale;

        bounds = new Rect();
        bounds.left = Math.round(x);
        bounds.right = Math.round(x + width);
        bounds.top = Math.round(y);
        bounds.bottom = Math.round(y + height);

        centerX = bounds.exactCenterX();
        centerY = bounds.exactCenterY();
    }

    /**
     * Returns false only when the sticker has never been drawn, or when the touch misses both the
     * body and the handles; in the miss case the sticker is also deselected. A rotate handle is
     * checked after the corner, so when a touch hits both the drag mode ends up as rotate. A touch
     * on the body starts a move and records the offset from the top-left corner.
     */
    public boolean onTouchDown(float x, float y)
    {
        dragMode = DRAG_MODE_MOVE;

        if (bounds == null) 
        {
	            return false;
	    }
	    else
	    { 
	        long current = System.currentTimeMillis();
	             
	        // The point is tested against the unrotated bounds by rotating it by -rotation. Two
	        // body taps less than 250 ms apart open dialog 9, so the context must be a
	        // MainActivity.
	        if (TransformUtils.containsPoint(bounds, x, y, -rotation))
	        {          
		        // a second tap within 250 ms opens the edit dialog
		        if ((current - lastTapTime) < 250)
		        {  
		        	lastTapTime = -1;  		    
		        	((MainActivity)context).showDialog(9);
				    return true;
		        }
		            
		        lastTapTime = current;
	        }
	
	        if (!TransformUtils.containsPoint(bounds, x, y, -rotation))
	        {
		        handleName = TransformUtils.findTouchedCorner(bounds, x, y, -rotation, handleStart);
	            if (handleName != null)
	            {
	                selected = true;
	                dragMode = DRAG_MODE_SCALE;
	            }
	            boolean toRotate = TransformUtils.overlapsHandle(bounds, x, y, -rotation, handleStart, handleEnd);
	            if (toRotate)
	            {
	                selected = true;
	                dragMode = DRAG_MODE_ROTATE;
	            }
	            if (!toRotate && handleName == null)
	            {
	                selected = false;
	            }
	                
	            if (view != null)
	                    view.invalidate();

		            if (dragMode == DRAG_MODE_MOVE)
		                    return false;
		    }            
            
	        if (dragMode == DRAG_MODE_MOVE)
	        {
		        selected = true;
		                
		        dragOffsetX = x - this.x;
		        dragOffsetY = y - this.y;
		                
		        if (view != null)
		                 view.invalidate();
	        }
	            
	        if (dragMode == DRAG_MODE_ROTATE)
	        	rotationStart = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
		
	        return true;	
        }
    }

    /**
     * The point is rotated back by -rotation so it can be compared with the axis-aligned bounds.
     * Left and top deltas are negated so that dragging any corner outward grows the sticker. For
     * example, dragging the right_bottom corner from bounds.right 200 to x 210 passes deltaWidth
     * 10.
     */
    public void onDrag(float x, float y)
    {
        if (dragMode == DRAG_MODE_SCALE)
        {
        	float[] temp = {x , y};
            temp = TransformUtils.rotatePoint(temp, centerX, centerY, -rotation);
            x = temp[0];
            y = temp[1];
            
            if (handleName == "left_top")
            	resize(-(x - bounds.left), -(y - bounds.top));
            
            if (handleName == "right_top")
            	resize(x - bounds.right, -(y - bounds.top));
            
            if (handleName == "left_bottom")
            	resize(-(x - bounds.left), y - bounds.bottom);
            
            if (handleName == "right_bottom")
            	resize(x - bounds.right, y - bounds.bottom);
        }

        if (dragMode == DRAG_MODE_MOVE)
        {
            // Keeps the grab offset from onTouchDown, so the sticker does not jump to the finger;
            // the result is truncated to whole pixels.
            this.x = (int) (x - dragOffsetX);
            this.y = (int) (y - dragOffsetY);
        }
        if (dragMode == DRAG_MODE_ROTATE)
        {
        	visible = false;
            updateRotation(x , y);
        }
        if (view != null)
            view.invalidate();
    }

    /**
     * Only a rotate drag needs committing. Move and scale changes are already stored in the
     * fields.
     */
    public void endDrag()
    {
        if (dragMode == DRAG_MODE_ROTATE)
        {
            rotationBase = rotation;
            visible = true;
        }
    }

    /**
     * Repositions the sticker relative to a new origin and multiplies its scale and size by ratio.
     * For example, x 150 with left 100, ratio 2 and originX 0 becomes 100. recomputeBounds(0, 0,
     * 1) only rebuilds the bounds and center.
     */
    public void scaleAround(int originX, int originY, int left, int top, float ratio)
    {
    	x = (x - left) * ratio + originX;
    	y = (y - top) * ratio + originY;
        scaleX = scaleX * ratio;
        scaleY = scaleY * ratio;
            
        width = width * ratio;
        height = height * ratio;
            
        recomputeBounds(0, 0, 1);
    }
    
    /**
     * The vector path reads alpha directly. Both paints are updated too, and bitmapPaint is always
     * set by the constructor.
     */
    public void setAlpha(int value)
    {
        alpha = value;
        paint.setAlpha(alpha);
        bitmapPaint.setAlpha(alpha);
    }

    /**
     * The current angle is normalised into [0, 360). Rotation then moves by how far the finger has
     * turned since rotationStart, added to rotationBase. For example, base 0, start 30 and current
     * 75 give 45.
     */
    public void updateRotation(float x, float y)
    {
    	float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    	if (angle < 0)
    		angle += 360f;
    	rotation = (int) (angle + rotationBase - rotationStart);
    }

    /**
     * Deltas are turned into scale steps relative to the base size. Half the change in size is
     * moved back onto x and y so the sticker grows about its center. For example, with baseWidth
     * 100 and delta 10, scaleX rises by 0.1, width goes from 100 to 110, and x shifts by -5.
     */
    public void resize(float deltaWidth, float deltaHeight)
    {
        scaleX += deltaWidth / baseWidth;
        scaleY += deltaHeight / baseHeight;
        
        float prevWidth = width;
        float prevHeight = height;

        width = (int) (baseWidth * scaleX);
        height = (int) (baseHeight * scaleY);
        x += (int) ((prevWidth - width) / 2);
        y += (int) ((prevHeight - height) / 2);
       
        if (view != null)
            view.invalidate();
    }
}
