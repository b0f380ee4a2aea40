package com.torvifen.goo;

/** Lets a main thread that waits on the GL thread for good come back after 10 s (marks the GL thread finished). */
class DestroyWatchdog extends Thread
{
	private final GlRenderThread gl;

	DestroyWatchdog(GlRenderThread gl)
	{
		this.gl = gl;
	}

	@Override
	public void run()
	{
		try
		{
			Thread.sleep(10000);
		}
		catch (InterruptedException e)
		{
			return;
		}
		synchronized (GLSurfaceView.sLock)
		{
			gl.finished = true;
			GLSurfaceView.sLock.notifyAll();
		}
	}
}
