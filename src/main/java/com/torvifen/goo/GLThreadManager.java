package com.torvifen.goo;

import javax.microedition.khronos.opengles.GL10;

/**
 * This class is used to manage the binding of GL contexts to
 * threads.
 */
class GLThreadManager {
    private boolean initialized;
    private boolean glUnsupported;
    private boolean finished;
    private int memoryUsage;
    private GlRenderThread owner;

    /**
     * Marks the thread exited and frees ownership only if it held it, then wakes waiters on this
     * monitor.
     */
    public synchronized void releaseThread(GlRenderThread thread) {
        thread.exited = true;
        if (owner == thread) {
            owner = null;
        }
        notifyAll();
    }

    /**
     * Called by the render thread on its way out: marks it finished, which requestExitAndWait waits
     * for, and releases it.
     */
    public synchronized void threadExiting(GlRenderThread thread) {
        thread.finished = true;
        releaseThread(thread);
    }

    /**
     * Tries to acquire the EGL context. Must be called under the
     * GLThreadManager monitor.
     */
    public boolean tryAcquire(GlRenderThread thread) {
        // Succeeds when the caller already owns the context or nobody does. Otherwise it returns
        // glUnsupported.
        if ((owner == thread) || (owner == null)) {
            owner = thread;
            notifyAll();
            return true;
        } else {
            initialize();
            return this.glUnsupported;
        }
    }

    public synchronized void releaseOwner(GlRenderThread thread) {
        if (owner == thread) {
            owner = null;
        }
        notifyAll();
    }

    /**
     * Checks the GL renderer once.
     */
    public synchronized void checkRenderer(GL10 gl) {
        // Runs once; later calls return immediately.
        if (!finished) {
            initialize();
            if (memoryUsage < 131072) {
                gl.glGetString(GL10.GL_RENDERER);
                glUnsupported = false;
                notifyAll();
            }
            finished = true;
        }
    }

    private void initialize() {
        if (!initialized) {
            memoryUsage = 0;
            if (memoryUsage >= 131072) {
                glUnsupported = true;
            }
            initialized = true;
        }
    }

}
