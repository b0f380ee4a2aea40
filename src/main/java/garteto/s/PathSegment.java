package garteto.s;

import java.io.Serializable;

/**
 * One drawing command of a path group. Its type selects which coordinates are read when the path
 * is built.
 */
public class PathSegment implements Serializable {

    private float x1;
    private float y1;
    private float x2;
    private float y2;
    private float x3;
    private float y3;
    /**
     * Move and line read only x1,y1. Quad reads x1,y1 as the control point and x2,y2 as the end.
     * Cubic reads all three points, the last being the end. Coordinates a type does not read are
     * ignored.
     */
    private int type;// 1 move, 2 line, 3 cubic, 4 quad

    /**
     * Get x1.
     *
     * @return x1.
     */
    public float getX1() {
        return x1;
    }

    /**
     * Set x1.
     */
    public void setX1(float x1) {
        this.x1 = x1;
    }

    /**
     * Get y1.
     *
     * @return y1.
     */
    public float getY1() {
        return y1;
    }

    /**
     * Set y1.
     */
    public void setY1(float y1) {
        this.y1 = y1;
    }

    /**
     * Get x2.
     *
     * @return x2.
     */
    public float getX2() {
        return x2;
    }

    /**
     * Set x2.
     */
    public void setX2(float x2) {
        this.x2 = x2;
    }

    /**
     * Get y2.
     *
     * @return y2.
     */
    public float getY2() {
        return y2;
    }

    /**
     * Set y2.
     */
    public void setY2(float y2) {
        this.y2 = y2;
    }

    /**
     * Get x3.
     *
     * @return x3.
     */
    public float getX3() {
        return x3;
    }

    /**
     * Set x3.
     */
    public void setX3(float x3) {
        this.x3 = x3;
    }

    /**
     * Get y3.
     *
     * @return y3.
     */
    public float getY3() {
        return y3;
    }

    /**
     * Set y3.
     */
    public void setY3(float y3) {
        this.y3 = y3;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
