/*
 * Click handler for the follow area of a notification row, built by NotificationsAdapter with the
 * row's item and position. The item's getUserId() holds the event type. For "follow", matched
 * case-insensitively, it sends a follow request for the item's user, and FollowResultCallback
 * handles the result.
 */
package garteto.imageloader;

import android.view.View;

import garteto.account.FollowController;
import garteto.account.Session;
import garteto.model.Activity2;
import garteto.util.Analytics;

class FollowClickListener implements View.OnClickListener {
    private final Activity2 item;
    private final int position;
    final NotificationsAdapter adapter;

    FollowClickListener(NotificationsAdapter adapter, Activity2 item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if ("follow".equalsIgnoreCase(item.getUserId())) {
            FollowController controller = new FollowController(Session.getInstance(), new FollowResultCallback(this, item, position));
            controller.followUser(item.getUser());
        } else {
            // Any other type removes the notification at the captured position from the shared
            // list through the activity. It then logs two events, one carrying the type.
            adapter.activity.removeNotification(item.getItemId(), adapter.items, position);
            Analytics.getInstance(adapter.context).trackEvent("viral", "notice_remove_pic_action_" + item.getUserId(), "gallery", 1);
            Analytics.getInstance(adapter.context).trackEvent("viral", "notice_remove_pic_action", "gallery", 1);
        }
    }
}
