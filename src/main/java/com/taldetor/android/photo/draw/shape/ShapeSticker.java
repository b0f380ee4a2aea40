/*
 * An immutable snapshot of a committed ShapeItem: its kind, source, style, scale, rotation,
 * position and a copy of its paint, plus the view transform at commit time. draw rebuilds a fresh
 * ShapeItem from these values, reloading the SVG or primitive each time, and draws it on the given
 * canvas.
 */
package com.taldetor.android.photo.draw.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class ShapeSticker {
	
	private int shapeKind = 0;
    private int resourceId = 0;
    private String source = null;
    private int shapeType = 0;
    private float scaleX = 0;
    private float scaleY = 0;
    private int left = 0;
    private int top = 0;
    private float rotation = 0;
    private Paint paint = null;
   
    private View view = null;
    private Context context = null;
    
    private float offsetX = 1.0f;
    private float offsetY = 0.0f;
    private float zoom = 0.0f;
	
    public ShapeSticker(Context context, View view, int shapeKind, int resourceId, String source, int shapeType, float scaleX,
    		float scaleY, float rotation, int left, int top, Paint paint, float offsetX, float offsetY, float zoom) {
        this.context = context;
        this.view = view;
    	this.shapeKind = shapeKind;
        this.resourceId = resourceId;
        this.source = source;
        this.shapeType = shapeType;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.left = left;
        this.top = top;
        // The paint is copied so that later color or alpha changes on the live item do not alter
        // the snapshot.
        this.paint = new Paint(paint);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.zoom = zoom;
    }
    
    public void draw (Canvas canvas) {
    	ShapeItem item = new ShapeItem(context, resourceId, source, shapeType, view, shapeKind);
    	item.scaleX = this.scaleX;
    	item.scaleY = this.scaleY;
    	item.rotation = this.rotation;
    	item.paint = this.paint;
    	item.x = this.left;
    	item.y = this.top;
    	
    	// width and height are recomputed because the new item starts at base size, and the item's
    	// updateBounds uses them for the bounds and the center.
    	item.width = (int)(item.baseWidth * this.scaleX);
        item.height = (int)(item.baseHeight * this.scaleY);
    	item.draw(canvas, this.offsetX, this.offsetY, this.zoom);
    }

}
