package com.taldetor.android.photo.picsinphoto;

import com.taldetor.android.photo.R;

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
		// Swaps the loading view for the articles and fills the adapter. On failure only a log
		// line is written, so the loading view stays visible.
		activity.findViewById(R.id.loading).setVisibility(View.GONE);
		activity.findViewById(R.id.collage_bg_articles).setVisibility(View.VISIBLE);
		activity.itemsAdapter.setItems(activity.itemsRequest.getItems());
		Session.getInstance().getCurrentUser().isNotificationsEnabled();
	}

	@Override
	public void onTaskFailed(ApiResponse paramApiResponse, Exception paramException) {
		AppLog.log("fail");
	}
}
