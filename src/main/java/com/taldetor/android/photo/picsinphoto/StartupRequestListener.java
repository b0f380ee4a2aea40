package com.taldetor.android.photo.picsinphoto;

import com.taldetor.android.photo.R;

import android.content.Intent;
import android.view.View;

import com.taldetor.android.AppLog;

import garteto.account.ApiResponse;
import garteto.account.Session;
import garteto.account.TaskListener;

class StartupRequestListener implements TaskListener {
	final StartActivity activity;

	StartupRequestListener(StartActivity paramStartActivity) {
		this.activity = paramStartActivity;
	}

	@Override
	public void onTaskSucceeded(ApiResponse paramApiResponse) {
		// Swaps the progress bar for the menu. On failure the same swap
		// is made after a log line is written.
		activity.findViewById(R.id.progerssBarContainer).setVisibility(View.GONE);
		activity.findViewById(R.id.static_menu_map).setVisibility(View.VISIBLE);
		// The notifications of likes and comments come from the service.
		if (Session.getInstance().getCurrentUser().isNotificationsEnabled())
			activity.startService(new Intent(activity, PicsInService.class));
	}

	@Override
	public void onTaskFailed(ApiResponse paramApiResponse, Exception paramException) {
		AppLog.log("fail");
		activity.findViewById(R.id.progerssBarContainer).setVisibility(View.GONE);
		activity.findViewById(R.id.static_menu_map).setVisibility(View.VISIBLE);
	}
}
