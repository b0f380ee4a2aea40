/*
 * Runs the same native effects as AsyncImageOp, but on the calling thread, which is blocked until
 * the native call returns. Each run method stores the request in fields and calls execute. execute
 * dispatches on the effect id to an ImageOp call, then hands the effect id and result buffer to
 * the listener when one is set.
 */
package com.taldetor.android.photo.imgop;

import java.nio.Buffer;

public class ImageOpEffect {

	public int width;
	public int height;
	public Buffer input;
	public int effectId;
	public int param1;
	public int param2;
	public int param3;
	public float strength;

	/**
	 * Names the buffer given to the listener: the out buffer, or input after an in-place effect.
	 */
	private Buffer output;
	private BufferListener listener;

	/**
	 * Read only by effect 26 and kept until the next runConvolution.
	 */
	int[] kernel = null;
	int kernelDivisor, kernelOffset;

	/**
	 * Ids outside the switch do nothing, but the listener is still called with the out buffer
	 * untouched.
	 */
	public void execute() {
		long t1 = System.currentTimeMillis();

		switch (effectId) {

        case 11: // shear
            ImageOp.shearFilter2(this.input, this.output, this.width, this.height);
            break;

        case 12: // oil
            ImageOp.oilFilter2(this.input, this.output, this.width, this.height);
            break;

        case 13: // solarization
            ImageOp.solarizationFilter(this.input, this.output, this.width, this.height);
            break;

        case 14: // relief map, in place
            ImageOp.reliefMapFilter2(this.input, this.width, this.height);
            this.output = this.input;
            break;

        case 15: // caricature
            ImageOp.caricature2(this.input, this.output, this.width, this.height, this.param1, this.param2, this.param3);
            break;

        case 16: // fish eye
            ImageOp.fishEye(this.input, this.output, this.width, this.height, this.param1, this.param2, this.param3);
            break;

        case 17: // swirl
            ImageOp.swirled2(this.input, this.output, this.width, this.height, this.param1, this.param2, this.param3, this.strength);
            break;

        case 18: // cylinder mirror
            ImageOp.cylinderMirror2(this.input, this.output, this.width, this.height);
            break;

        case 19: // bathroom 1, in place
            ImageOp.bathroom12(this.input, this.width, this.height);
            this.output = this.input;
            break;

        case 20: // bathroom 2
            ImageOp.bathroom22(this.input, this.output, this.width, this.height);
            break;

        case 21: // blur
            ImageOp.blurFilter2(this.input, this.output, this.width, this.height, this.param3);
            break;

        case 22: // pixelize
            ImageOp.pixelize2(this.input, this.output, this.width, this.height, this.param3);
            break;

        case 26: // convolution
            ImageOp.convolution2(this.input, this.output, this.width, this.height, this.kernel, this.kernelDivisor, this.kernelOffset);
            break;

        case 28: // gamma, in place
            ImageOp.gammaCorrection(this.input, this.width, this.height, 0.5f);
            this.output = this.input;
            break;

        case 29: // melt, in place
            ImageOp.meltFilter(this.input, this.width, this.height);
            this.output = this.input;
            break;

        case 30: // grayscale
        case 33:
            ImageOp.grayscale(this.input, this.output, this.width, this.height);
            break;

        case 31: // negative, in place
            ImageOp.negativeFilter2(this.input, this.width, this.height);
            this.output = this.input;
            break;

        case 39: // vignette
            // Fixed radii 0.96 and 1.9 here, not the 0.6 and 1.3 used in AsyncImageOp.
            ImageOp.vignette2(this.input, this.output, this.width, this.height, this.width, this.height, 0.96f, 1.9f);
            break;

        }

		// With no listener the effect still runs, and the result is reachable only through the
		// buffers the caller holds.
		if (listener != null) {
			listener.onBufferAvailable(effectId, output);
		}
	}

	public void setListener(BufferListener listener) {
		this.listener = listener;
	}

	/**
	 * param1 to param3 and strength keep earlier values, which convolution does not read.
	 */
	public void runConvolution(Buffer in, Buffer out, int w, int h, int[] matrix, int kernelDivider, int kernelOffset) {
		this.effectId = 26;
		this.input = in;
		this.output = out;
		this.width = w;
		this.height = h;
		this.kernel = matrix;
		this.kernelDivisor = kernelDivider;
		this.kernelOffset = kernelOffset;
		execute();
	}

    public void runEffect(int effectId,
            Buffer in, Buffer out,
            int w, int h) {

        // Same defaults as AsyncImageOp.startEffect; a 640 by 480 image gets centre 320, 240 and
        // radius 280.
        runEffectFull(effectId, in, out, w, h, w/2, h/2, w/4+h/4, (float) (Math.PI/4));

    }

    public void runEffectRadius(int effectId,
            Buffer in, Buffer out,
            int w, int h,
            int blurRadius) {

        // blurRadius goes in param3, read as the size by blur (21) and pixelize (22).
        runEffectFull(effectId, in, out, w, h, w/2, h/2, blurRadius, (float) (Math.PI/4));

    }

    public void runEffectParams(int effectId,
            Buffer in, Buffer out,
            int w, int h,
            int p1, int p2, int p3) {

        runEffectFull(effectId, in, out, w, h, p1, p2, p3, (float) (Math.PI/4));

    }

	/**
	 * Overwrites every request field before running, so each call is independent of earlier ones
	 * apart from the convolution kernel fields.
	 */
	public void runEffectFull(int type,
			Buffer in, Buffer out,
			int w, int h,
			int p1, int p2, int p3, float strength) {
		this.effectId = type;
		this.input = in;
		this.output = out;
		this.width = w;
		this.height = h;
		this.param1 = p1;
		this.param2 = p2;
		this.param3 = p3;
		this.strength = strength;
		execute();
	}
}
