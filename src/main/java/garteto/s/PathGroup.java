package garteto.s;

import android.graphics.Paint;

import java.util.ArrayList;

/**
 * One shape of a vector document: its segments, already in document coordinates, and how it is
 * filled and outlined.
 */
public class PathGroup {

    private final ArrayList<PathSegment> segments = new ArrayList<PathSegment>();
    private final Paint fillPaint = new Paint();
    /** Name of the document gradient that fills the shape, or "noShader". */
    private String shaderName = "noShader";
    private int alpha = 255;
    /** -256 means no outline. */
    private int strokeColor = -256;

    PathGroup() {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xff000000);
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public ArrayList<PathSegment> getSegments() {
        return segments;
    }

    public String getShaderName() {
        return shaderName;
    }

    void setShaderName(String shaderName) {
        this.shaderName = shaderName;
    }

    public int getAlpha() {
        return alpha;
    }

    void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }
}
