/*
 * Handles the outcome of a follow request started by FollowClickListener. It reaches the activity,
 * list and context through its parent listener's adapter.
 */
package garteto.imageloader;

import com.taldetor.android.photo.R;

import garteto.account.ApiResponse;
import garteto.account.FollowController;
import garteto.account.TaskListener;
import garteto.model.Activity2;
import garteto.util.Analytics;
import garteto.util.ToastUtils;

class FollowResultCallback implements TaskListener {
    private final Activity2 item;
    final FollowClickListener parent;
    private final int position;

    FollowResultCallback(FollowClickListener parent, Activity2 item, int position) {
        this.parent = parent;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onTaskSucceeded(ApiResponse response) {
        // The response is the FollowController itself. The three status checks are separate ifs,
        // so each one that holds acts.
        FollowController controller = (FollowController) response;
        if (controller.isOk()) {
            // On OK, the confirmation toast is posted to the UI thread and the notification at the
            // captured position is removed.
            parent.adapter.activity.runOnUiThread(new FollowToastTask(this, item));
            parent.adapter.activity.removeNotification(item.getItemId(), parent.adapter.items, position);
        }
        if (controller.isAccepted()) {
            ToastUtils.show(parent.adapter.activity, R.string.sent_follow_request_private_user);
        }
        if (controller.isCreated()) {
            ToastUtils.show(parent.adapter.activity, R.string.sent_follow_request);
        }
        // Logged on every success callback, whatever the status.
        Analytics.getInstance(parent.adapter.context).trackEvent("viral", "notice_direct_follow", "follow", 1);
    }

    /**
     * Failures are ignored: no toast, no removal and no event.
     */
    @Override
    public void onTaskFailed(ApiResponse response, Exception error) {
    }
}
