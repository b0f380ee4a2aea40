/*
 * Turns multi-finger touches on the goo view into renderer physics calls. The last normalized
 * position of each pointer is kept in arrays indexed by pointer id, so a move can pass both the
 * previous point and the new one. While frozen, each pointer that is down drives its own
 * attractor: started on down, moved on move, reset on lift. When not frozen, moves drag the
 * vertices directly. Attractor starts and moves are made under redrawLock together with the redraw
 * flags. A second finger landing on the visible start or stop button also starts or stops the
 * simulation.
 */
package com.torvifen.goo;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import garteto.util.ToastUtils;

public class GooViewMultitouch extends GooView {
	/**
	 * Pointer ids index the per-pointer arrays directly, so handled ids must stay below this size
	 * of 10.
	 */
	final int pointerCount = 10;
	/**
	 * Last normalized x and y for each pointer id; a move reads them as its start point and then
	 * overwrites them.
	 */
	protected float[] touchX2 = new float[pointerCount];
	protected float[] touchY2 = new float[pointerCount];
	/**
	 * Only pointers marked here move vertices or attractors.
	 */
	protected boolean[] pointerDown = new boolean[pointerCount];
	private boolean sending = false;
	
	public GooViewMultitouch(Context context) {
		super(context);
	}

	public GooViewMultitouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean acceptsTouch(MotionEvent event) {
		// Events are handled only when input is locked and the mode is Freeze; in any other case
		// the method returns false at once.
		if (!inputLocked || mode != GooMode.Freeze)
			return false;

		final int action = event.getAction();
		int maskedAction = action & MotionEvent.ACTION_MASK;
		// Starts as the id of the first pointer; when several pointers are down, it is replaced by
		// the pointer index taken from the action's index bits.
		int pointerIndex = event.getPointerId(0);
		
		if (event.getPointerCount() > 1)
			pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		
		// A first finger down records every pointer in the event, keyed by id.
		if (maskedAction == MotionEvent.ACTION_DOWN) {
			for (int i=0; i<event.getPointerCount(); i++) {
				float nx = toNormalizedX(event.getX(i));
				float ny = toNormalizedY(event.getY(i));
				int id = event.getPointerId(i); 
				touchX2[id] = nx;
				touchY2[id] = ny;
				synchronized (redrawLock) {
					if (frozen && !sending) {
						// The y coordinate is flipped as 1 - ny here and in every coordinate
						// passed to the renderer below; attractors start only while frozen.
						renderer.physicsAttractorsStart(nx, 1f-ny, dispRadius, 0f, id);
						redraw = true;
					}
				}
			}
			pointerDown[pointerIndex] = true;
			Log.d("Multitouch", "down, ptr: "+pointerIndex);
		}
		// For a further finger down, only the pointer whose id matches the action's index is
		// recorded and given an attractor.
		if (maskedAction == MotionEvent.ACTION_POINTER_DOWN) {
			pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
					>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			event.getPointerId(pointerIndex);
			int pid = event.getPointerId(pointerIndex);
			
			for (int i=0; i<event.getPointerCount(); i++) {
				int id = event.getPointerId(i);
				if (id == pid) {
					float nx = toNormalizedX(event.getX(i));
					float ny = toNormalizedY(event.getY(i));
					touchX2[id] = nx;
					touchY2[id] = ny;
					synchronized (redrawLock) {
						if (frozen && !sending) {
							renderer.physicsAttractorsStart(nx, 1f-ny, dispRadius, 0f, id);
							redraw = true;
						}
					}
				}
			}
			pointerDown[pid] = true;
			
			// a second finger on the visible start/stop button toggles the simulation
		    if (this.activity.sensorButton!=null && this.activity.stopButton !=null)
		    {
			     // The sensor button is tested first; the stop button is checked only when the
			     // sensor button is not visible.
			     if(this.activity.sensorButton.getVisibility()==View.VISIBLE)
			    {
						Rect EditTextRect = new Rect();
						int[] xy         = new int[2]; 
						this.activity.sensorButton.getLocalVisibleRect(EditTextRect);
						this.activity.sensorButton.getLocationOnScreen(xy);
						int[] own = new int[2];
						getLocationOnScreen(own);
						// Subtracting this view's screen position from the button's puts the
						// button corner in this view's coordinates, the frame used by event.getX
						// and getY.
						int X = xy[0] - own[0];
						int Y = xy[1] - own[1];
						
						Log.d("Multitouch Pointer Pause", "up, ptr: "+pointerIndex+"  button left is "+EditTextRect.left +"   "+this.activity.stopButton.getLeft());

						// The button rectangle, from its location within this view and visible size, is
						// widened by 50 px before and 25 px after. A button at x=100 that is 80
						// wide accepts x strictly between 50 and 205.
						if((event.getX(pointerIndex) > (X - 50) && event.getX(pointerIndex) < (X + EditTextRect.width() + 25)) && 
								(event.getY(pointerIndex) > (Y - 50) && event.getY(pointerIndex) < (Y + EditTextRect.height() + 25 )) && this.activity.sensorButton.isShown())
						{
								    Runtime.getRuntime().gc();
								    ToastUtils.cancel();
									this.activity.startSimulation();
									System.out.println("PointerIndex is "+pointerIndex);
						} else
						{
							System.out.println("NOT played RECT WIDTH IS "+EditTextRect.width()+"x is "+X+"   y is "+Y+" Click x is "+event.getX(pointerIndex)+"  click y is "+event.getY(pointerIndex));
						}
			    }
			    else if (this.activity.stopButton.getVisibility()==View.VISIBLE)
			    {
			    		Rect EditTextRect = new Rect();
			    		int[] xy         = new int[2]; 
						this.activity.stopButton.getLocalVisibleRect(EditTextRect);
						this.activity.stopButton.getLocationOnScreen(xy);
						int[] own = new int[2];
						getLocationOnScreen(own);
						int X = xy[0] - own[0];
						int Y = xy[1] - own[1];
						
						Log.d("Multitouch Pointer Pause", "up, ptr: "+pointerIndex+"  button left is "+EditTextRect.left +"   "+this.activity.stopButton.getLeft());

						if((event.getX(pointerIndex) > (X - 50) && event.getX(pointerIndex) < (X + EditTextRect.width() + 25)) && 
								(event.getY(pointerIndex) > (Y - 50) && event.getY(pointerIndex) < (Y + EditTextRect.height() + 25)) && this.activity.stopButton.isShown())
						{
									Runtime.getRuntime().gc();
								    ToastUtils.cancel();
									this.activity.stopSimulation();
									System.out.println("PointerIndex is "+pointerIndex);
						} else
						{
							System.out.println("NOT PAUSED RECT WIDTH IS "+EditTextRect.width()+"x is "+X+"   y is "+Y+" Click x is "+event.getX(pointerIndex)+"  click y is "+event.getY(pointerIndex));
						}
			    }
		    }
		    
		    Log.d("Multitouch", "down, ptr: "+pointerIndex);
		}

		// Every pointer in the event is processed on a move, not only the one that changed.
		if (maskedAction == MotionEvent.ACTION_MOVE) {
			// pointer moved
			for (int i=0; i<event.getPointerCount(); i++) {
				int pid = event.getPointerId(i);
				float fx = event.getX(i);
				float fy = event.getY(i);
				float nx = toNormalizedX(fx);			
				float ny = toNormalizedY(fy);
				float touchX = touchX2[pid];
				float touchY = touchY2[pid];
				
				if (pointerDown[pid]) {
					synchronized (redrawLock) {
						// When not frozen, vertices are dragged from the stored previous point to
						// the new one, within dispRadius and dispLimit; when frozen, the pointer's
						// attractor follows the finger.
						if (!frozen) {
							renderer.physicsVertexMove(touchX, 1f-touchY, nx, 1f-ny, dispRadius, dispLimit, false, 1f);
						} else {
							renderer.physicsSetAttractor(nx, 1f-ny, pid);
						}
						
						touchDirty = true;
						redraw = true;
					}
				}
				
				// The stored point is updated even for pointers not marked down, so the next move
				// starts from here.
				touchX2[pid] = nx;
				touchY2[pid] = ny;				
			}
		}
		
		// Lifting one of several fingers resets only that pointer's attractor.
		if (maskedAction == MotionEvent.ACTION_POINTER_UP) {
			pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
					>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			event.getPointerId(pointerIndex);
			
			int aid = event.getPointerId(pointerIndex);
			renderer.physicsAttractorsReset(aid);
		}
		
		// ACTION_UP carries no index bits, so comparing the whole action is enough; with a single
		// pointer, pointerIndex holds that pointer's id.
		if (action == MotionEvent.ACTION_UP) {
			pointerDown[pointerIndex] = false;
			
			// if only one pointer left, reset physics:
			if (event.getPointerCount() == 1) {
				int pid = event.getPointerId(0);
				pointerDown[pid] = false;
				renderer.physicsAttractorsReset(pid);
			}
		}
		
		// A cancel with one pointer left clears all ten flags, so no pointer keeps driving the
		// goo.
		if (maskedAction == MotionEvent.ACTION_CANCEL) {
			pointerDown[pointerIndex] = false;
			
			if (event.getPointerCount() == 1) {
				// reset
				for (int i=0; i<pointerCount; i++) {
					pointerDown[i] = false;
				}
			}
		}
		
		// Every event that passes the lock and mode check is reported as consumed.
		return true;
	}
	
}
