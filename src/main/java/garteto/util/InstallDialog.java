package garteto.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.taldetor.android.photo.R;

/**
 * Offers to install another app: the message with Install and Cancel. Install pings the promo
 * server's install-click page and opens the direct-install page for the package with the referrer.
 */
public class InstallDialog extends AlertDialog
{
	static final String PROMO_CLICK_URL = "http://stats-hub.example/android/promo/index.php?action=install";

	/**
	 * @param title the dialog title, or null for the default one
	 * @param referrer the install referrer ("from=...&to=...&campaign=...")
	 */
	public InstallDialog(final Activity activity, final String packageName, final String title, final String message,
			final String referrer, final String appShortName, final String appType)
	{
		super(activity);
		setTitle((title == null) ? activity.getString(R.string.util_install_title) : title);
		setMessage(message);
		setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.util_install),
				new PromoClickListener(this, PROMO_CLICK_URL + "&app_package=" + packageName, appShortName, appType, activity,
						"app_package=" + packageName, referrer));
		setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.util_cancel), new DismissClickListener(this));
	}
}
