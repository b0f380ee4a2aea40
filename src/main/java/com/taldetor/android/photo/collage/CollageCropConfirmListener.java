/*
 * Confirms a crop by having the crop view write the cropped image to a file. On success the
 * activity returns RESULT_OK with the file path and the resId this listener was created with, then
 * finishes. If saving yields no path, a toast is shown and the screen stays open for another try.
 */
package com.taldetor.android.photo.collage;

import android.content.Intent;
import android.view.View;

import garteto.util.Analytics;
import garteto.util.ToastUtils;

class CollageCropConfirmListener implements android.view.View.OnClickListener
{
	final CollageCropActivity activity;
	private final CollageCropView cropView;	
	private final int resultId;
	
	CollageCropConfirmListener(CollageCropActivity activity, CollageCropView cropView, int resultId)
	{
		this.activity = activity;
		this.cropView = cropView;
		this.resultId = resultId;
	}
	
    @Override
    public void onClick(final View view) {
        final String saveCroppedFile = this.cropView.saveCroppedFile();
        if (saveCroppedFile != null) {
            final Intent intent = new Intent();
            intent.putExtra("path", saveCroppedFile);
            intent.putExtra("resId", this.resultId);
            this.activity.setResult(-1, intent);
            this.activity.finish();
            Analytics.getInstance(this.activity).trackEvent("collageCrop:crop");
        }
        else {
            ToastUtils.showToast(this.activity, this.activity.getString(2131231210));
        }
    }
}
