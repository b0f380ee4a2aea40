/*
 * Declares the JNI entry points of the native imageop library that AsyncImageOp and ImageOpEffect
 * call. Most effects take source and destination buffers plus the image size, while those given a
 * single buffer change it in place.
 */
package com.taldetor.android.photo.imgop;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ImageOp {
	static {
		// The static block runs once, on first use of the class; if both loading attempts fail,
		// the error leaves this initializer and ImageOp stays unusable for the rest of the
		// process.
		try {
			System.loadLibrary("imageop"); //$NON-NLS-1$
		} catch (UnsatisfiedLinkError e) {
			// Fallback: the library is loaded from an absolute path in the app's data directory
			// when loadLibrary cannot find or link the library.
			System.load("/data/data/com.taldetor.android.photo.photoid/lib/libimageop.so"); //$NON-NLS-1$
		}
		// init runs after the library is loaded and before any effect call.
		init();
	}

	public static native void init();

	public static native void grayscale(Buffer src, Buffer dest, int w, int h);

	public static native void caricature2(Buffer src, Buffer dest, int w, int h, int swirlCenterX, int swirlCenterY, int swirlRadius);

	public static native void fishEye(Buffer src, Buffer dest, int imgWidth, int imgHeight, int param1, int param2, int param3);

	public static native void oilFilter2(Buffer src, Buffer dest, int imgWidth, int imgHeight);

	public static native void swirled2(Buffer src, Buffer dest, int w, int h, int swirlCenterX, int swirlCenterY, int swirlRadius, float param);

	public static native void gammaCorrection(Buffer in, int w, int h, float gamma);

	public static native void shearFilter2(Buffer in, Buffer out, int w, int h);

	public static native void solarizationFilter(Buffer src, Buffer dest, int w, int h);

	public static native void reliefMapFilter2(Buffer in, int w, int h);

	public static native void meltFilter(Buffer in, int w, int h);

	/**
	 * Callers pass the kernel divisor and offset as the last two arguments.
	 */
	public static native void convolution2(Buffer in, Buffer out, int w, int h, int[] kernel, int ksize, int osize);

	public static native void negativeFilter2(Buffer in, int w, int h);

	public static native void cylinderMirror2(Buffer src, Buffer dest, int w, int h);

	public static native void bathroom12(Buffer in, int w, int h);

	public static native void bathroom22(Buffer in, Buffer out, int w, int h);

	public static native ByteBuffer allocNativeBuffer(long capacity);

	public static native ByteBuffer freeNativeBuffer(ByteBuffer data);

	public static native void pixelize2(Buffer in, Buffer out, int w, int h, int size);

	public static native void vignette2(Buffer in, Buffer out, int w, int h, int centerX, int centerY, float initialRadius, float finalRadius);

	public static native void blurFilter2(Buffer in, Buffer out, int w, int h, int size);
}
