/*
 * Click handler for the open area of a notification row, branching on the event type held by
 * getUserId(). A follow notice opens the user's profile, passing the item id, captured position
 * and shared list, and logs one event. A system message only logs an event. Every other type opens
 * the gallery item named by getExtra() and logs two events, one carrying the type.
 */
package garteto.imageloader;

import android.view.View;

import garteto.model.Activity2;
import garteto.util.Analytics;

class OpenItemClickListener implements View.OnClickListener {
    final NotificationsAdapter adapter;
    private final Activity2 item;
    private final int position;

    OpenItemClickListener(NotificationsAdapter adapter, Activity2 item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if ("follow".equalsIgnoreCase(item.getUserId())) {
            adapter.activity.openUserProfile(item.getUser(), item.getItemId(), position, adapter.items);
            Analytics.getInstance(adapter.context).trackEvent("viral", "notice_open_profile_to_follow", "follow", 1);
        } else if ("sys_msg".equalsIgnoreCase(item.getUserId())) {
            Analytics.getInstance(adapter.context).trackEvent("viral", "notice_open_sys_message", "sys_message", 1);
        } else {
            adapter.activity.openGalleryItem(item.getExtra(), item.getItemId(), position, adapter.items);
            Analytics.getInstance(adapter.context).trackEvent("viral", "notice_open_pic_action_" + item.getUserId(), "gallery", 1);
            Analytics.getInstance(adapter.context).trackEvent("viral", "notice_open_pic_action", "gallery", 1);
        }
    }
}
