/*
 * Hosts OpenGL rendering in a SurfaceView that registers itself as its holder's callback and hands
 * all drawing to a GlRenderThread created in setRenderer. setRenderer also fills in a default EGL
 * config chooser, context factory and window-surface factory for each one left null. The surface
 * callbacks, focus changes, detach, render-mode changes and queued events are passed on to that
 * thread. Every one of these methods dereferences renderThread, so setRenderer must run before the
 * surface or window events arrive.
 */
package com.torvifen.goo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GLSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	int debugFlags;
	GLWrapper glWrapper;
	GlRenderThread renderThread;
	EglConfigChooser eglConfigChooser;
	ContextFactory eglContextFactory;
	SurfaceFactory eglWindowSurfaceFactory;
	/**
	 * Starts true; the render thread also receives window-focus changes through setPreserved.
	 */
	boolean preserveEglContextOnPause = true;
	int renderMode;

	/**
	 * One static instance shared by every view of this class.
	 */
	static final GLThreadManager sLock = new GLThreadManager();

	public GLSurfaceView(Context context) {
		super(context);
		init();
	}

	public GLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		holder.setType(2);
	}

	public void setRenderer(GooRenderer renderer) {
		// Throws IllegalStateException on a second call, so each view gets exactly one render
		// thread and one renderer.
		checkRenderThreadState();
		if (eglConfigChooser == null)
			eglConfigChooser = new TranslucentConfigChooser(this, true);
		if (eglContextFactory == null)
			eglContextFactory = new ContextFactoryImpl(this);
		if (eglWindowSurfaceFactory == null)
			eglWindowSurfaceFactory = new EglWindowSurfaceFactory();
		// The factories are set before the thread is built, so the thread sees them when it
		// starts.
		renderThread = new GlRenderThread(this, renderer);
		renderThread.start();
	}

	public void setRenderMode(int renderMode) {
		renderThread.setRenderMode(renderMode);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		renderThread.onPause();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		renderThread.onResume();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		renderThread.onWindowResize(w, h);
	}

	public void onPause() {
		renderThread.requestRender();
	}

	public void onResume() {
		renderThread.clearRenderRequest();
	}

	public void queueEvent(Runnable r) {
		renderThread.queueEvent(r);
	}

	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		renderThread.setPreserved(hasWindowFocus);
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		renderThread.requestExitAndWait();
	}

	/**
	 * Only a null renderThread passes, which is true until the first setRenderer.
	 */
	private void checkRenderThreadState() {
		if (renderThread != null)
			throw new IllegalStateException("setRenderer has already been called for this instance.");
	}
}
