package com.taldetor.android;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import garteto.account.Session;

/**
 * The device owner's account as the user server knows it: the e-mail of the first Google account
 * on the device and the name before its '@'. apiUrl is the user server's script.
 */
public final class UserAccount
{
	public static String apiUrl = "http://stats-hub.example/android/users/index.php";

	private static UserAccount instance;

	private UserAccount()
	{
	}

	public static synchronized UserAccount getInstance()
	{
		if (instance == null)
		{
			instance = new UserAccount();
		}
		return instance;
	}

	/** The e-mail of the first Google account, or null without a session context or an account. */
	public String getUserEmail()
	{
		final Session session = Session.getInstance();
		final Context context = (session == null) ? null : session.getContext();
		if (context == null)
		{
			return null;
		}
		final Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		return (accounts.length == 0) ? null : accounts[0].name;
	}

	public String getUserName()
	{
		final String email = getUserEmail();
		if (email == null)
		{
			return null;
		}
		final int at = email.indexOf('@');
		return (at < 0) ? email : email.substring(0, at);
	}
}
