/*
 * Runnable that writes two strings into the location screen's two text fields; as a Runnable it
 * can be posted to the UI thread, where Android requires view changes to happen.
 */
package com.taldetor.android.api.activity;

import android.widget.EditText;

class FillNameFieldsRunnable implements Runnable {
    final UserLocationChangeActivity activity;
    private final String firstText;
	private final String secondText;

/**
 * The first value fills the field UserLocationSaveListener reads as the country, the second the
 * field it reads as the city.
 */
FillNameFieldsRunnable(UserLocationChangeActivity activity, String firstName, String secondName) {
        this.activity = activity;
        this.firstText = firstName;
        this.secondText = secondName;
    }

    @Override
    public void run() {
        ((EditText) activity.findViewById(2131428371)).setText(firstText);
        ((EditText) activity.findViewById(2131428372)).setText(secondText);
    }
}
