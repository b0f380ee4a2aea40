package garteto.util;

/** Posted after the user joined as a fan: says so in a toast. */
class ShowDialogTask implements Runnable
{
	private final DialogHost host;

	ShowDialogTask(final DialogHost host)
	{
		this.host = host;
	}

	@Override
	public void run()
	{
		ToastUtils.showToast(host.context, com.taldetor.android.photo.R.string.util_fan_added);
	}
}
