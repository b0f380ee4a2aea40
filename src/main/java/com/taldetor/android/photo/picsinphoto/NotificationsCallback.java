/*
 * Handles the user search started from FriendsCallback. On success, it builds a JSON array of
 * follow-activity ids, one for each returned user except the signed-in one, and writes it to the
 * si_fb_activities store. Failure also ends in loadNotifications, as success does.
 */
package com.taldetor.android.photo.picsinphoto;

import java.util.ArrayList;

import com.taldetor.android.AppLog;

import garteto.account.ApiResponse;
import garteto.account.Session;
import garteto.account.TaskListener;
import garteto.account.UserSearchController;
import garteto.model.Activity2;
import garteto.model2.User;

import org.json.JSONArray;

class NotificationsCallback implements TaskListener {
	final FriendsCallback owner;
	
	NotificationsCallback(FriendsCallback paramFriendsCallback) {
		this.owner = paramFriendsCallback;
	}
	
	@Override
	public void onTaskFailed(ApiResponse paramApiResponse, Exception paramException) {
		owner.activity.loadNotifications();
	}

	@Override
	public void onTaskSucceeded(ApiResponse request) {
		UserSearchController usc = (UserSearchController) request;
		if (usc.isOk()) {
			try {
				JSONArray json = new JSONArray();
				ArrayList<User> users = usc.getUsers();
				if (users != null) {
					for (User userInfo : users) {
						// Skips the signed-in user, so that user gets no follow entry of their
						// own.
						if (!userInfo.getId().equals(Session.getInstance().getCurrentUser().getId())) {
							Activity2 auItem = new Activity2();
							auItem.setAction("follow");
							auItem.setExtra(userInfo.getId().intValue());
							auItem.setAuthor(userInfo);
							json.put(auItem.getId());
							
							if (AppLog.debugLogEnabled) {
								AppLog.log(StartActivity.logTag," fetchPicsInNotifications() - ", auItem.getId().toString());
							}
						}
					}
				}
				// This write also runs when users is null, storing an empty array. A JSON or write
				// error is swallowed, and loading still follows.
				owner.activity.jsonStore.writeJsonArrayFile(owner.activity, "si_fb_activities", json);
			} catch (Exception e) {
			}
		} else {
			usc.isCreated();
		}
		owner.activity.loadNotifications();
	}
}
