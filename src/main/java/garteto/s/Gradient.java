package garteto.s;

import android.graphics.Shader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A linear or radial gradient of a vector document, in the form VectorImage turns into a shader.
 * Coordinates are in the gradient's own space; matrixValues (null for none) maps them onto the
 * drawing.
 */
public class Gradient {

    /** 1 linear, 2 radial. */
    public int type;
    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public float radius;
    public int[] colors;
    public float[] positions;
    /** Nine values for Matrix.setValues, or null when the gradient needs no local matrix. */
    public float[] matrixValues;
    public Shader.TileMode tileMode = Shader.TileMode.CLAMP;

    /** Attributes as written in the document, and the stops read from its stop children. */
    final HashMap<String, String> attributes = new HashMap<String, String>();
    final ArrayList<Float> stopOffsets = new ArrayList<Float>();
    final ArrayList<Integer> stopColors = new ArrayList<Integer>();
    /** Whether coordinates are fractions of the filled shape's bounds (SVG objectBoundingBox). */
    boolean boundingBoxUnits = true;
    /** The gradientTransform as an affine a, b, c, d, e, f, applied before the bounds mapping. */
    float[] transform;

    Gradient(int type) {
        this.type = type;
    }

    /**
     * A copy sharing nothing mutable with this one, so each path group can carry its own colours
     * and matrix.
     */
    Gradient copy() {
        Gradient g = new Gradient(type);
        g.x1 = x1;
        g.y1 = y1;
        g.x2 = x2;
        g.y2 = y2;
        g.radius = radius;
        g.colors = colors == null ? null : colors.clone();
        g.positions = positions == null ? null : positions.clone();
        g.matrixValues = matrixValues == null ? null : matrixValues.clone();
        g.tileMode = tileMode;
        g.attributes.putAll(attributes);
        g.boundingBoxUnits = boundingBoxUnits;
        g.transform = transform == null ? null : transform.clone();
        return g;
    }
}
