package com.taldetor.picsin.camera;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.taldetor.android.photo.R;

/**
 * A row of the open setting's values applies that value, then goes back to the refreshed settings list.
 */
class SettingValueClickListener implements AdapterView.OnItemClickListener {

	final CameraMainActivity activity;

	SettingValueClickListener(CameraMainActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.applySetting(activity.selectedSetting, (String) activity.selectedSetting.values.getItem(position));
		((ViewFlipper) activity.settingsView.findViewById(R.id.viewswitcherSettings)).setDisplayedChild(0);
		activity.refreshSettings();
	}
}
