/*
 * Opens a like page or a comment dialog for a selected action id. openLikePage continues only when
 * online: it builds a FacebookConnector for the held activity, attaches a FacebookLikeCallback
 * that carries the URL, and connects, and the callback then decides whether to open the page.
 * onActionSelected sends ids 4 and 13 to the like page and id 8 to the comment dialog.
 */
package com.taldetor.android.promo;

import android.app.Activity;
import android.os.Handler;

import com.taldetor.android.facebook.activity.FacebookConnector;
import garteto.util.Analytics;
import garteto.util.NetworkUtils;
import garteto.util.UpdateDialogs;

public class FacebookLikeHelper {

	public static int[] likeAnimFlags  = {0, 1};
	public static int[] likeButtonIds = {2131230929, 2131230931};
	public static String[] likeActionNames = {"post_to_wall", "upload_to_fb"};
	public static String[] likeSourceNames = {"from_bg", "from_button"};
	public static int[] likeSourceCodes = {1, 2};
	Activity activity = null;

	/**
	 * Created with the helper, so it is bound to the looper of the constructing thread; it is
	 * handed to the comment dialog.
	 */
	private final Handler handler = new Handler();
	
	public FacebookLikeHelper(Activity activity) {
		super();
		this.activity = activity;
	}

	public void openLikePage(String url) {
			// When offline nothing happens and no error is shown.
			if(NetworkUtils.isOnline(activity)) {
				FacebookConnector facebook = new FacebookConnector(this.activity, this.activity.getString(2131230755));
				facebook.setCallback(new FacebookLikeCallback(this, facebook, url));
				facebook.connect();
			}
	}

	public void onActionSelected(int id) {
		// Any other id, such as 5, is ignored.
		if (id == 4) {
			openLikePage("http://fun-portal.example/android/photo/photoid/fblike_button.html");
		} else {
			if (id == 13) {
				openLikePage("http://fun-portal.example/android/photo/photoid/fblike_button.html");
			}
			if (id == 8) {
				Analytics.getInstance(activity).trackEvent("dialog_comment_app");
				UpdateDialogs.showCommentDialog(activity, handler);
			}
		}
	}

}
