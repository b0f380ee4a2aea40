package com.taldetor.android.api.activity;

import android.content.Intent;

import garteto.account.AuthController;
import garteto.account.TaskListener;

/**
 * The account the Facebook controller screen returns (request 122) signs the user in.
 */
final class FacebookSignIn
{
    static final int REQUEST = 122;

    private FacebookSignIn()
    {
    }

    /** Sends the Facebook account of a successful connect; the outcome reaches listener. */
    static void onResult(int resultCode, Intent data, TaskListener listener)
    {
        if (resultCode != -1 || data == null)
        {
            return;
        }
        new AuthController(listener).updateProfile(data.getStringExtra("userId"), data.getStringExtra("userName"),
                data.getStringExtra("userEmail"), data.getStringExtra("userProfileUrl"), data.getStringExtra("accessToken"));
    }
}
