/*
 * Handler bound to FindFriendsActivity that acts only on messages whose what is 9, by logging and
 * finishing the activity; every other message is ignored.
 */
package com.taldetor.android.api.activity;

import android.os.Handler;
import android.os.Message;

import com.taldetor.android.AppLog;

class FindFriendsHandler extends Handler
{
    final FindFriendsActivity activity;
    
    FindFriendsHandler(FindFriendsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 9)
        {
            AppLog.debug(FindFriendsActivity.TAG, "handleMessage() finishing activity for - find friends");
            activity.finish();
        }
    }
}
