/*
 * Plain mutable holder for crop options: a width, height, path, label, stroke width and selected
 * id, each with a getter and setter that store or return the value unchecked.
 */
package com.taldetor.android.photo.collage;

public class CropSettings {
    private int width = 0;
    private int height = 0;
    private String path = null;
    private String label = null;
    private int strokeWidth = 20;
    private int selectedId = -1;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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
    
    public void setPath(String path) {
        this.path = path;
    }
    
    public String getPath() {
        return this.path;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
    
    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }
}
