package garteto.util;

/** Posted when joining as a fan failed: says so in a toast. */
class DismissDialogTask implements Runnable
{
	private final DialogHost host;

	DismissDialogTask(final DialogHost host)
	{
		this.host = host;
	}

	@Override
	public void run()
	{
		ToastUtils.showToast(host.context, com.taldetor.android.photo.R.string.util_fan_failed);
	}
}
