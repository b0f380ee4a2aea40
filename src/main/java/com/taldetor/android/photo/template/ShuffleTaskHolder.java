package com.taldetor.android.photo.template;

/**
 * Lets the page's progress dialog show before the images are shuffled: the shuffle itself is
 * posted back to the UI thread, where ShuffleTask also dismisses the dialog.
 */
class ShuffleTaskHolder extends Thread {

	final TemplateActivity page;

	ShuffleTaskHolder(TemplateActivity page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.runOnUiThread(new ShuffleTask(this));
	}
}
