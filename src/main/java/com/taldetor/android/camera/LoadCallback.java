/*
 * Sets PhotoViewActivity.libraryReady when user details load. Failures are ignored, so the flag
 * then stays false.
 */
package com.taldetor.android.camera;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;

class LoadCallback implements TaskListener {

		final PhotoViewActivity activity;

		LoadCallback(PhotoViewActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onTaskSucceeded(ApiResponse response) {
			activity.libraryReady = true;

		}

		@Override
		public void onTaskFailed(ApiResponse response, Exception exception) {
		}

	};
