package com.taldetor.android.activity;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the app's screens. Helpers that run on other threads or live in other classes reach the
 * screen through these fields: a_ and activityRef as the Activity, context as its Context.
 */
public class BaseActivity extends Activity
{
	public final Activity a_ = this;
	public final Activity activityRef = this;
	public final Context context = this;
}
