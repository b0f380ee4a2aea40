/*
 * A TaskListener whose success and failure callbacks both do nothing, for requests whose outcome
 * is ignored.
 */
package com.taldetor.android.ui.share;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;

class EmptyRequestListener
    implements TaskListener
{
    public void onTaskSucceeded(ApiResponse response)
    {
    }

    public void onTaskFailed(ApiResponse response, Exception e)
    {
    }
}
