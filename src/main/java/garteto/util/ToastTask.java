package garteto.util;

import android.content.Context;

/**
 * Runnable that shows a toast of ToastUtils on the main thread, for toasts asked for by worker threads.
 */
class ToastTask implements Runnable
{
	private final Context context;
	private final CharSequence text;
	private final int duration;

	ToastTask(final Context context, final CharSequence text, final int duration)
	{
		this.context = context;
		this.text = text;
		this.duration = duration;
	}

	@Override
	public void run()
	{
		ToastUtils.makeToast(context, text, duration);
	}
}
