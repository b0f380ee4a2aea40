/*
 * UI-thread task that hides the progress dialog and injects the activity's tagsHtml into the
 * innerDiv element through JavaScript.
 */
package com.taldetor.android.facebook.activity;

class MyTagsHtmlTask implements Runnable {

	MyTagsHtmlTask(FacebookMyTagsActivity activity, int count) {
		super();
		this.activity = activity;
		this.count = count;
	}

	@Override
	public void run() {
		try {
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()
					&& !activity.isFinishing()) {
				activity.progressDialog.dismiss();
			}
			// tagsHtml is placed inside a single-quoted JavaScript string, so it must hold no
			// unescaped single quote or line break.
			activity.webView.loadUrl("javascript:document.getElementById(" + "\"innerDiv\").innerHTML = '" + activity.tagsHtml
					+ "';");
			// A count below 30 hides moreButton, so 12 tags hide it while 30 keep it visible.
			if(count < 30) {
				activity.webView.loadUrl("javascript:document.getElementById(" + "\"moreButton\").style.display = 'none';");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	final FacebookMyTagsActivity activity;
	private final int count;
}
