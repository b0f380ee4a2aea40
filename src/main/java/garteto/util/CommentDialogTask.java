package garteto.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.taldetor.android.photo.R;

/**
 * Asks the user to comment on the app, unless the screen is finishing. Posted to a handler.
 */
class CommentDialogTask implements Runnable
{
	private final Activity activity;

	CommentDialogTask(final Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (activity.isFinishing())
		{
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle(R.string.util_comment_title)
				.setMessage(R.string.util_comment_message)
				.setPositiveButton(R.string.util_comment_yes, new MarketPageClickListener(activity))
				.setNegativeButton(R.string.util_comment_no, new NoOpClickListener())
				.show();
	}
}
