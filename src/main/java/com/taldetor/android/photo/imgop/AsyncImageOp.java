/*
 * Runs one native image effect at a time on a worker thread that executes run. A start method
 * stores the effect id, buffers, size and parameters in shared fields, sets pending and notifies.
 * The worker clears pending, dispatches on the effect id to an ImageOp call, logs the time and
 * posts a CallbackRunnable to the UI thread of context, which must be an Activity. It then waits
 * in awaitWork for the next start call.
 */
package com.taldetor.android.photo.imgop;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.nio.Buffer;

public class AsyncImageOp implements Runnable {

	public int width;
	public int height;
	public Buffer input;
	public int effectId;
	public int param1;
	public int param2;
	public int param3;
	public float strength;
	public Context context;

	/**
	 * Set under the monitor by the start methods and cleared by the worker before an effect runs;
	 * a start call during a running effect leaves it true, so the worker goes round again without
	 * waiting.
	 */
	public boolean pending;

	Buffer output;
	BufferListener listener;

	/**
	 * Read only by effect 26 and kept across later effects until the next startConvolution.
	 */
	int[] kernel = null;
	int kernelDivisor, kernelOffset;

	@Override
	public void run() {
		// There is no exit from this loop; an interrupt only ends one wait, after which the worker
		// waits again.
		while (true) {
			if (pending) {
				long t1 = System.currentTimeMillis();
				pending = false;

				// Ids not listed do no work, yet the callback still runs with output as given by
				// the start call.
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
                    // In-place effects write into input, so output is pointed at it for the
                    // callback, replacing the out buffer the caller passed.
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
                // Ids 30 and 33 run the same grayscale call.
                case 33:
                    ImageOp.grayscale(this.input, this.output, this.width, this.height);
                    break;

                case 31: // negative, in place
                    ImageOp.negativeFilter2(this.input, this.width, this.height);
                    this.output = this.input;
                    break;

                case 39: // vignette
                    // Uses fixed radii 0.6 and 1.3, unlike the 0.96 and 1.9 in ImageOpEffect, so
                    // the two paths give different vignettes.
                    ImageOp.vignette2(this.input, this.output, this.width, this.height, this.width, this.height, 0.6f, 1.3f);
                    break;

                }

				// The elapsed time covers only the effect call, measured from just after pending
				// was cleared.
				Log.d("+++++++++++++++++++++++++", "effect done in " + (System.currentTimeMillis() - t1) + " ms");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$

				((Activity) context).runOnUiThread(new CallbackRunnable(this));
			}
			// Blocks until a start* call has set pending and woken the worker with notify. On the
			// first pass pending is false, so the worker waits straight away.
			awaitWork();
		}
	}

	/**
	 * Synchronized because wait needs the monitor; the while loop rechecks pending after spurious
	 * wakeups, and an interrupt is logged and returns to run.
	 */
	public synchronized void awaitWork() {
		try {
			while (!pending) {
				wait();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void setListener(BufferListener listener) {
		this.listener = listener;
	}

	/**
	 * Only the convolution fields are set; param1 to param3 and strength keep earlier values,
	 * which case 26 does not read.
	 */
	public synchronized void startConvolution(Buffer in, Buffer out, int w, int h, int[] matrix, int kernelDivider, int kernelOffset) {
		this.effectId = 26;
		this.input = in;
		this.output = out;
		this.width = w;
		this.height = h;
		this.kernel = matrix;
		this.kernelDivisor = kernelDivider;
		this.kernelOffset = kernelOffset;
		this.pending = true;

		notify();
	}

    /**
     * Defaults put the centre mid-image with radius w/4 + h/4 and strength pi/4; an 800 by 600
     * image gets 400, 300 and radius 350.
     */
    public void startEffect(int effectId,
            Buffer in, Buffer out,
            int w, int h) {

        startEffectFull(effectId, in, out, w, h, w/2, h/2, w/4+h/4, (float) (Math.PI/4));

    }

    /**
     * blurRadius travels as param3, the value blur (21) and pixelize (22) read as their size.
     */
    public void startEffectRadius(int effectId,
            Buffer in, Buffer out,
            int w, int h,
            int blurRadius) {

        startEffectFull(effectId, in, out, w, h, w/2, h/2, blurRadius, (float) (Math.PI/4));

    }

    public void startEffectParams(int effectId,
            Buffer in, Buffer out,
            int w, int h,
            int p1, int p2, int p3) {

        startEffectFull(effectId, in, out, w, h, p1, p2, p3, (float) (Math.PI/4));

    }

	/**
	 * A second call before the worker picks up the first overwrites every field, so only the
	 * latest request runs; notify wakes the worker if it is waiting.
	 */
	public synchronized void startEffectFull(int type,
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
		this.pending = true;

		notify();
	}
}
