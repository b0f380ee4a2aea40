/*
 * Shuffles the images in the page's template view, then calls dismiss on the page holder.
 */
package com.taldetor.android.photo.template;

class ShuffleTask implements Runnable {
	final ShuffleTaskHolder taskHolder;

	ShuffleTask(ShuffleTaskHolder shuffleTaskHolder) {
		taskHolder = shuffleTaskHolder;
	}

	@Override
	public void run() {
		taskHolder.page.templateView.shuffleImages();
		taskHolder.page.holder.dismiss();
	}
}
