package com.torvifen.goo;

import android.util.Log;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Java declarations of the GooNative library's entry points. The static block below loads the
 * library once, when the class is initialised. A failed load is only logged, so the class still
 * initialises, and each native call then throws UnsatisfiedLinkError when it is made.
 */
public final class GooNative
{
	//*** Highest level
	//Enables/disables game reset
	public native void enableResetPlay(boolean value);

	//*** High level
    public native void applyEffect();
    //Resets whole grid
    public native void resetEffect();
    /**
     * Runs the given number of physics steps and returns a float computed by the native side.
     */
    public native float physicsApplyEffect(int steps);
    /**
     * GooView.setRenderer calls this with 600 steps (60*10) and scale 10.
     */
    public native void physicsSetParams(int steps, float scale);
    public native void physicsStartEffect();

	//Sets gyro modifier to the grid
	public native void physicsAccelerometerEffect(float smoothedgyroscopeLeftToRight,float smoothedgyroscopeFrontToBack);

	//Leading smoothed path from one point to another
    public native void physicsVertexMoveEffect(float centerX, float centerY, float dirX, float dirY,float Radius, float MaxDrop, boolean repositioning_smoothed,float averageVertextStepRelativeRadius);

	//Current effects physics interface
    //Starts rubber effect at (centerX,centerY)
    public native void physicsRubberStartEffect(float centerX,float centerY,float amplitude,float threshold, int maxSteps, float amplitudePropagationReductionCoef);
    //Recalculates rubber effect with applied strength and direction
    public native void physicsRubberMoveEffect(float strength, float directionX,float directionY);
    //Resets rubber effect, backSteps - number of steps to recover previous grid state
    public native void physicsResetRubberEffect(int backSteps);
    //Creates rubber waves in (centerX,centerY) with radius and amplitude
    public native void physicsWaveReleaseEffect(float centerX,float centerY,float radius, float amplitude);

	//Attractors interface
	//Starts attractor effect at (centerX,centerY) with radius, amplitude and steps
    public native void physicsAttractorsStartEffect(float centerX,float centerY,float radius, float amplitude, int max_steps);
    //Resets attractor effect
    public native void physicsAttractorsResetEffect(int overral_recover_steps);
    //Sets attractor position for the given attractor id
    public native void physicsSetAttractor(float drawingX, float drawingY,int id);


	//Getter for min native physicsGrid vertex X
	public native float getMinX();
	//Getter for min native physicsGrid vertex Y
	public native float getMinY();
	//Getter for max native physicsGrid vertex X
	public native float getMaxX();
	//Getter for max native physicsGrid vertex Y
	public native float getMaxY();


    //Recalculates actual grid size
    public native void reCalculateActualDimensions();

	//**** Low level
    //Sets vertex buffer for further usage
    public native void setVertexBuffer(
    FloatBuffer vbb,
    int x_shift,int y_shift, int z_shift,
    int x_points, int y_points, int z_points,
    boolean vertex_attr_normalise,boolean vertex_attr_interleaved_vertex);

    // Texture load method
	public native void loadTexture(int[] pixels, int left, int top, int right, int bottom, int width, int height, IntBuffer bb);


    //*** Low-level effects

    public native void MoveVertexes(float x, float y, float value);
    public native void ScaleVertexes(float x, float y, float value);
    public native void addWaveEffect(float x, float y, float force, float maxRadius, float speed, float elasticity);

    //Rubber effect
    public native void rubberStartEffect(float x, float y, float radius);
    public native void rubberMoveEffect(float offsetX, float offsetY, float radius);
    public native void resetRubberEffect();
    public native void vertexMoveEffect(float startX, float startY, float endX, float endY, float radius, float force);
    public native void resetWaveEffect();


    //Static block
	static
	{
		// The catch lets the app start without the library, so a load failure shows up only in the
		// log and at the first native call.
		try
		{
			Log.i("JNI", "Trying to load GooNative.so");
			// On Android the name "GooNative" is resolved to libGooNative.so in the app's native
			// library directory.
			System.loadLibrary("GooNative");
		}
		catch (UnsatisfiedLinkError ule)
		{
			Log.e("JNI", "WARNING: Could not load GooNative.so");
		}
	}
}
