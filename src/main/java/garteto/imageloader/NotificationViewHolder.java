/*
 * Groups a notification row's avatar, title and body text views and its action and follow buttons,
 * which NotificationsAdapter.getView fills.
 */
package garteto.imageloader;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class NotificationViewHolder {

    ImageView avatar;
    TextView message;
    TextView body;

    Button actionButton;
    Button followButton;
}
