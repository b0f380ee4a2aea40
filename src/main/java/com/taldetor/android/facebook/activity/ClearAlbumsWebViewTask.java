/*
 * UI-thread task that hides the albums activity's progress dialog, then resets its web view and
 * loads the activity's pageHtml into it.
 */
package com.taldetor.android.facebook.activity;

class ClearAlbumsWebViewTask implements Runnable {

	ClearAlbumsWebViewTask(FacebookMyAlbumsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// The dismiss is guarded and wrapped, and any failure is only logged, so the page still
		// reloads.
		try {
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()
					&& !activity.isFinishing()) {
				activity.progressDialog.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		activity.webView.clearView();
		activity.webView.removeAllViews();
		// Loading about:blank first drops the previous page before the new HTML is set.
		activity.webView.loadUrl("about:blank");
		activity.webView.loadData(activity.pageHtml, "text/html", "utf-8");
	}

	final FacebookMyAlbumsActivity activity;
}
