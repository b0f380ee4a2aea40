package com.taldetor.android;

import android.app.Application;

import garteto.account.AppConfig;

/**
 * The application: builds the account Session from taldetor.properties once, as the app starts,
 * before any screen reaches Session.getInstance.
 */
public class TaldetorApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		new AppConfig().init(this);
	}
}
