package com.taldetor.picsin.camera;

/**
 * A picture resolution the camera can save at, with the label shown in the settings list.
 */
public class PictureSize {
	public String label;
	public int width;
	public int height;

	public PictureSize(String label, int width, int height) {
		this.label = label;
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		return label;
	}
}
