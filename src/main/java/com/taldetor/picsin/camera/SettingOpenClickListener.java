package com.taldetor.picsin.camera;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the settings list opens that setting's values.
 */
class SettingOpenClickListener implements AdapterView.OnItemClickListener {

	final CameraMainActivity activity;

	SettingOpenClickListener(CameraMainActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openSetting(activity.settings.get(position));
	}
}
