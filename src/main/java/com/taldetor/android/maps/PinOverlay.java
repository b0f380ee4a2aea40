/*
 * Map overlay that draws a pin bitmap at each of the activity's points, then a distinct pin over
 * the selected point. The selected pin is drawn last, so it sits on top. Both bitmaps are decoded
 * from resources on each draw and recycled once they are drawn.
 */
package com.taldetor.android.maps;

import com.taldetor.android.photo.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

class PinOverlay extends Overlay {
    final MapCompassActivity activity;
    PinOverlay(final MapCompassActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
                        long when) {
    super.draw(canvas, mapView, shadow);
    Point tempPoint  = new Point();
    Bitmap point = BitmapFactory.decodeResource(activity.getResources(),R.drawable.pinner);
    if (activity.points.size()>0){
            int size = activity.points.size();
            for(int i=0;i<size;i++){
            mapView.getProjection().toPixels((GeoPoint) activity.points.get(i),tempPoint);
            // Offsetting by 23 and 28 pixels places the bitmap left of and above the projected
            // point; a different pin image may need other offsets.
            canvas.drawBitmap(point, tempPoint.x-23,tempPoint.y-28, null);
            }
            
    }
    if (point!= null && !point.isRecycled()){
        point.recycle();
    }
    if (activity.selectedPoint != null){
    	point = BitmapFactory.decodeResource(activity.getResources(),R.drawable.pin_selected);
    	mapView.getProjection().toPixels(activity.selectedPoint,tempPoint);
    	canvas.drawBitmap(point,tempPoint.x-23,tempPoint.y-28,null);
  	    point.recycle();
    }
    // Returning true from this draw overload asks the map to draw the overlay again right away.
    return true;
    }

}
