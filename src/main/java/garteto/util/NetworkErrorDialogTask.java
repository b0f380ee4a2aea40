package garteto.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.taldetor.android.photo.R;

/**
 * Shows the network-error dialog (no connection; from an activity, a way to the Wi-Fi settings),
 * unless the activity is already finishing. Posted to a handler.
 */
class NetworkErrorDialogTask implements Runnable
{
	private final Context context;

	NetworkErrorDialogTask(final Context context)
	{
		this.context = context;
	}

	@Override
	public void run()
	{
		if ((context instanceof Activity) && ((Activity) context).isFinishing())
		{
			return;
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.util_network_error_title);
		builder.setMessage(R.string.util_network_error_message);
		if (context instanceof Activity)
		{
			builder.setPositiveButton(R.string.util_network_settings, new WifiSettingsClickListener((Activity) context));
		}
		builder.setNegativeButton(R.string.util_ok, new NoOpClickListener());
		builder.show();
	}
}
