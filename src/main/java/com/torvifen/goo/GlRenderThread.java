package com.torvifen.goo;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Render loop thread. All shared state is guarded by GLSurfaceView.sLock, and every change is
 * followed by notifyAll so both the loop and blocked callers re-check.
 */
class GlRenderThread extends Thread {
	final GLSurfaceView view;
	private ArrayList eventQueue;
	private boolean firstFrameDone;
	private GL10 currentGl;
	private int width;
	private int height;
	private GooRenderer renderer;
	boolean finished;
	private EglHelper eglHelper;
	private boolean resizeDone;
	private boolean hasSurface;
	private boolean idle;
	private boolean renderNeeded;
	private boolean eglStarted;
	private boolean paused;
	// 1 renders continuously, 0 only when a render is needed
	private int renderMode;
	boolean exited;
	private boolean renderRequested;
	private boolean preserved;
	
	public GlRenderThread(GLSurfaceView view2, GooRenderer renderer2) {
		eventQueue = new ArrayList();
		firstFrameDone = false;
		width = 0;
		height = 0;
		renderNeeded = true;
		renderMode = 1;
		view = view2;
		renderer = renderer2;
	}
	
	@Override
	public void run() {
		setName("GLThread " + getId());

		try {
			guardedRun();
		} catch (InterruptedException e) {
			// fall thru and exit normally
		} finally {
			// Runs on every exit path, including exceptions thrown by the loop.
			GLSurfaceView.sLock.threadExiting(this);
		}
	}

	/*
	 * Must only be called inside a synchronized(GLSurfaceView.sLock) block.
	 */
	private void releaseEglSurface() {
		// Guarded by hasSurface, so a second call does nothing.
		if (hasSurface) {
		    hasSurface = false;
		    eglHelper.destroySurface();
		    GLSurfaceView.sLock.releaseOwner(this);
		}
	}

	private void guardedRun() throws InterruptedException {
		eglHelper = new EglHelper(view);
		eglStarted = false;
		hasSurface = false;
		// frames drawn since the surface was (re)created
		int tickCount = 0;
		Runnable r = null;
		boolean createEglSurface = false;
		boolean sizeChanged = false;
		boolean wantRenderNotification = false;
		boolean startRender = false;
		
		int w = 0;
		int h = 0;
		
		GL10 gl = null;
		
		try {
			while (true) {
				// Waits under the lock until an event is queued or the surface can draw. The event
				// or frame itself then runs outside the lock.
				synchronized (GLSurfaceView.sLock) {
					while (true) {
						if (exited)
							return;
						
						if (!eventQueue.isEmpty()) {
							// Events are taken in order, one per pass, and ahead of any drawing.
							r = (Runnable) eventQueue.remove(0);
							break;
						}
						
						// A pending requestRender releases the surface until clearRenderRequest.
						if (hasSurface && renderRequested) {
							releaseEglSurface();
						}
						
						// In this loop drawing proceeds only while paused is set. When it is
						// clear, the surface is released and idle is raised, which is what
						// onResume waits for.
						if (!paused  && !idle) {
							if (hasSurface) {
								releaseEglSurface();
							}
							idle = true;
							GLSurfaceView.sLock.notifyAll();
						}
						
						if (paused && idle) {
							idle = false;
							GLSurfaceView.sLock.notifyAll();
						}
						
						// tell onWindowResize() that a frame was drawn at the new size
						if (wantRenderNotification) {
							wantRenderNotification = false;
							resizeDone = true;
							GLSurfaceView.sLock.notifyAll();
							startRender = false;
						}
						
			            // Drawing needs a positive size, and either a pending renderNeeded or
			            // renderMode 1.
			            if ((!renderRequested && paused) && 
			            		width > 0 && height > 0 && (renderNeeded || renderMode == 1)) {
			            	// the EGL context was lost, tear it down
			            	if (eglStarted && !hasSurface && !eglHelper.hasContext()) {
			            		// The context was lost, so EGL and renderer resources are torn
			            		// down and started again below.
			            		eglHelper.finish();
			                    renderer.release();
			                    eglStarted = false;
			            	}
			            	
			                // If tryAcquireEgl refuses, the loop waits and retries after the next
			                // notify.
			                if (!eglStarted && GLSurfaceView.sLock.tryAcquire(this)) {
			                	eglStarted = true;
			                    eglHelper.start();
			                    GLSurfaceView.sLock.notifyAll();
			                }
			                
			                if (eglStarted && !hasSurface) {
			                    hasSurface = true;
			                    createEglSurface = true;
			                    sizeChanged = true;
			                }
			                
			                if (hasSurface) {
			                    // The flag set by onWindowResize marks a pending resize. The size
			                    // is copied into w/h once, and startRender later reports the
			                    // finished frame to the resize waiter.
			                    if (view.preserveEglContextOnPause) {
				                    	w = width;
				                    	h = height;
				                        view.preserveEglContextOnPause = false;
				                        startRender = true;
				                        sizeChanged = true;
			                    } else {
			                        // With renderMode 0, this limits drawing to one frame per
			                        // clearRenderRequest or resize.
			                        renderNeeded = false;
			                    }
			                    
			                    GLSurfaceView.sLock.notifyAll();
			                    break;
			                }
			            }
			            
						// Called each time before the loop sleeps.
						renderer.stop();
						GLSurfaceView.sLock.wait();
					}
				}
				
				// Runs outside the lock, then loops back without drawing in this pass.
				if (r != null) {
					r.run();
					r = null;
                    continue;
				}
				
				// Frames are produced only while setPreserved(true) is in effect; a surface still
				// to create stays pending until then.
				if (preserved) {
					
	                if (createEglSurface) {
	                	gl = (GL10) eglHelper.createSurface(view.getHolder());
	                	GLSurfaceView.sLock.checkRenderer(gl);
	                    currentGl = gl;
	                    
	                    renderer.surfaceCreated(gl, eglHelper.eglConfig);
	                    createEglSurface = false;
	                    tickCount = 0;
	                }
	                
	                if (sizeChanged) {
	                    renderer.surfaceChanged(gl, w, h);
	                    sizeChanged = false;
	                }
	                
	                // swap runs on every pass even when drawFrame is skipped.
	                if (tickCount > 1 || !firstFrameDone) {
	                	renderer.drawFrame(gl);
	                }
	                tickCount++;
	                
	                // A lost context makes swap return false. The surface is released so the wait
	                // loop can detect the loss and restart EGL.
	                if (!eglHelper.swap()) {
	                	releaseEglSurface();
	                }
	                
				} // preserved
				
				// Set after a full pass, so resizeDone is raised on the next lock pass, once a
				// frame at the new size has been handled.
				if (startRender)
					wantRenderNotification = true;
			
			}
		} finally {
			//
			// clean-up everything...
			//
	        currentGl = null;
	        // Taken under the lock because releaseEglSurface requires it.
	        synchronized (GLSurfaceView.sLock) {
	        	releaseEglSurface();
	        	eglHelper.finish();
	        }
		}
	}

	/**
	 * Set the rendering mode: 1 renders continuously, 0 renders only
	 * when a render is needed.
	 * 
	 * @param renderMode 0 or 1
	 */
	public void setRenderMode(int renderMode) {
		// Only 0 and 1 are accepted.
		if ( (0 > renderMode) || (renderMode > 1)) {
			throw new IllegalArgumentException("renderMode");
		}
		synchronized (GLSurfaceView.sLock) {
		    this.renderMode = renderMode;
		    GLSurfaceView.sLock.notifyAll();
		}
	}
	
	public void onPause() {
		synchronized (GLSurfaceView.sLock) {
		    paused = true;
		    GLSurfaceView.sLock.notifyAll();
		}
	}
	
	/**
	 * Blocks until the thread is idle or has finished.
	 */
	public void onResume() {
		synchronized (GLSurfaceView.sLock) {
		    paused = false;
		    GLSurfaceView.sLock.notifyAll();
		    
		    // Returns once the loop reports idle or the thread has finished. An interrupt is
		    // re-asserted and the wait continues.
		    while ((!idle && !finished)) {
		    	try {
		    		GLSurfaceView.sLock.wait();
		        } catch (InterruptedException e) {
		            Thread.currentThread().interrupt();
		        }
		    }
		}
	}
	
	/**
	 * Suspends rendering and releases the EGL surface until
	 * {@link #clearRenderRequest()} is called.
	 */
	public void requestRender() {
		// Also sends onWindowResize out of its wait, since its loop stops on renderRequested.
		synchronized (GLSurfaceView.sLock) {
		    renderRequested = true;
		    GLSurfaceView.sLock.notifyAll();
		}
	}
	
	public void clearRenderRequest() {
		synchronized (GLSurfaceView.sLock) {
		    renderRequested = false;
		    // renderNeeded is set so that one frame is drawn again in renderMode 0.
		    renderNeeded = true;
		    GLSurfaceView.sLock.notifyAll();
		}
	}

	/**
	 * Store the new surface size and wait until a frame has been drawn with it.
	 * @param w the new width for the surface.
	 * @param h the new height for the surface.
	 */
	public void onWindowResize(int w, int h) {
		synchronized (GLSurfaceView.sLock) {
		    width = w;
		    height = h;
		    // This field doubles as the resize-pending flag read by the render loop.
		    view.preserveEglContextOnPause = true;
		    renderNeeded = true;
		    resizeDone = false;
		    GLSurfaceView.sLock.notifyAll();
		    
		    // Wait for thread to react to resize and render a frame
	    	while ((!finished && !renderRequested) && !resizeDone) {
	    		try {
	    			GLSurfaceView.sLock.wait();
	            } catch (InterruptedException e) {
	                Thread.currentThread().interrupt();
	            }
	        }
		}
	}
	
	public void setPreserved(boolean preserved) {
		synchronized (GLSurfaceView.sLock) {
		    this.preserved = preserved;
		    GLSurfaceView.sLock.notifyAll();
		}
	}
	
	public void requestExitAndWait() {
		// don't call this from GLThread thread or it is a guaranteed deadlock!
		synchronized (GLSurfaceView.sLock) {
		    // exited makes the loop return at its next check, which then releases the surface and
		    // EGL.
		    exited = true;
		    GLSurfaceView.sLock.notifyAll();
		    while (!finished) {
		        try {
		        	GLSurfaceView.sLock.wait();
		        } catch (InterruptedException e) {
		        	Thread.currentThread().interrupt();
		        }
		    }
		}
	}
	
	/**
	 * Queue an "event" to be executed on the GL thread.
	 * @param r the runnable to be run on the GL thread.
	 */
	public void queueEvent(Runnable r) {
		// Null is rejected before queueing, so the loop never casts and runs a null entry.
		if (r == null) {
		    throw new IllegalArgumentException("r must not be null");
		}
		
		synchronized (GLSurfaceView.sLock) {
			eventQueue.add(r);
			GLSurfaceView.sLock.notifyAll();
		}
	}


}
