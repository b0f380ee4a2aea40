/*
 * One photo slot of a template: position, size and angle parsed from JSON, the original and
 * display rectangles the view computes from them, plus the slot's bitmap and image path.
 */
package com.taldetor.android.photo.template;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class TemplateFrame {

	private float posX = 0f;
	private float posY = 0f;
	/**
	 * Degrees, rotated about the rectangle centre when drawn.
	 */
	private double angle = 0d;
	private int width = 0;
	private int height = 0;
	
	//Frame in original coordinates
	public Rect originalRect = null;
	//Frame in display coordinates
	public Rect displayRect = null;
	
	/**
	 * Null marks an empty slot, drawn as black with a placeholder image.
	 */
	public Bitmap bitmap = null;
	
	private String imagePath = null;
	
	public float getPosX() {
		return posX;
	}
	
	public void setPosX(float posX) {
		this.posX = posX;
	}
	
	public float getPosY() {
		return posY;
	}
	
	public void setPosY(float posY) {
		this.posY = posY;
	}
	
	public double getAngle() {
		return angle;
	}
	
	public void setAngle(double angle) {
		this.angle = angle;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	
	public String getImagePath() {
		return imagePath;
	}
	
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
