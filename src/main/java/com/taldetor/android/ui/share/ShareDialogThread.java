/*
 * Background thread that passes the activity's intent, image path, gallery category, stored
 * Facebook, API and Twitter keys, gallery name and picsinCode to
 * ShareLauncher.startGalleryUploadWithItem in one call.
 */
package com.taldetor.android.ui.share;

class ShareDialogThread extends Thread
{
    final SaveExportActivity activity;

    ShareDialogThread(final SaveExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShareLauncher.startGalleryUploadWithItem(this.activity.activity, this.activity.getIntent(), this.activity.picsInGalleryCategory, this.activity.filePath, this.activity.fbToken, this.activity.fbAppId, this.activity.fbAppName, this.activity.fApiKey, this.activity.fApiSecret, this.activity.twitterConsumer, this.activity.twitterConsumerSecret, this.activity.appGalleryName, this.activity.picsinCode);
    }
}
