/*
 * Mutable rectangle given by its four edges, plus an age field that starts at 0. Width and height
 * are plain edge differences, so they go negative when right is less than left or bottom is less
 * than top.
 */
package com.torvifen.goo;

////////////////////////////////////////////////////////////////////////////////
// move record
////////////////////////////////////////////////////////////////////////////////

public class Splat {

    public float left, top, right, bottom, age;

    public Splat(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        age = 0;
    }

    public float width() {
        return right - left;
    }

    public float height() {
        return bottom - top;
    }

}
