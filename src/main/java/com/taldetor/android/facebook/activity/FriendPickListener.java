package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.content.Intent;

import com.taldetor.android.NoProGuard;

import garteto.util.LoadUrlTask;

/**
 * Holds the friends activity and exposes two entry points: onClick records a picked friend and
 * routes the result, and sendJson pushes the friends list into the web view.
 */
class FriendPickListener implements NoProGuard {

	FriendPickListener(FacebookFriendsActivity friendsActivity) {
		activity = friendsActivity;
	}

	/**
	 * Stores the pick and its square picture URL. It then returns RESULT_OK if returnSelection is
	 * set, else result code 130 if selectForResult is set, else moves on through openNext.
	 */
	public void onClick(String id, String name) {
		activity.selectedFriendId = id;
		activity.selectedFriendName = name;
		activity.selectedFriendImageUrl = "http://graph.facebook.com/"
				+ activity.selectedFriendId + "/picture?type=square";
		if (activity.returnSelection) {
			Intent intent1 = new Intent();
			intent1.putExtra("friendId", activity.selectedFriendId);
			intent1.putExtra("friendName", activity.selectedFriendName);
			activity.setResult(Activity.RESULT_OK, intent1);
			activity.finish();
		} else {
			if (activity.selectForResult) {
				Intent intent = new Intent();
				intent.putExtra("friendId", activity.selectedFriendId);
				intent.putExtra("friendName", activity.selectedFriendName);
				activity.setResult(130, intent);
				activity.finish();
			} else {
				activity.openNext();
			}
		}
	}

	/**
	 * Calls the page's getJson function with friends serialized as a JSON literal; the load runs
	 * on the UI thread through LoadUrlTask.
	 */
	public void sendJson() {
		activity.runOnUiThread(new LoadUrlTask(activity.webView, "javascript:getJson("
				+ activity.friends.toString() + ");"));
	}

	final FacebookFriendsActivity activity;
}
