/*
 * List adapter over Activity2 notifications. It shares its items list with the activity, which
 * click listeners pass along with a row position. getView inflates a fresh row per call and
 * shortens names longer than 10 characters. It wires the open and follow areas to
 * OpenItemClickListener and FollowClickListener. The event type from getUserId() then picks the
 * body text, avatar and which of the two buttons shows. Follow rows load the user's photo on a new
 * UserPhotoLoadThread each time they are bound.
 */
package garteto.imageloader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldetor.android.photo.R;
import com.taldetor.android.photo.picsinphoto.StartActivity;

import java.util.ArrayList;

import garteto.model.Activity2;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list, so both refer to the same
     * rows.
     */
    public ArrayList items = new ArrayList();
    Context context;
    StartActivity activity;

    public NotificationsAdapter(Context context, StartActivity activity, ArrayList entries) {
        this.context = context;
        this.items = entries;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Removes by index; later rows move up one position.
     */
    public void removeItem(int position) {
        items.remove(position);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Event types compared case-insensitively against getUserId(), as the click listeners also do.
     */
    private final String likeType = "like";
    private final String commentType = "comment";
    private final String publishType = "publish";
    private final String followType = "follow";
    private final String sysMsgType = "sys_msg";

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View convertView = null;

        // A new holder and a newly inflated row on every call; the recycled view argument is not
        // used.
        final NotificationViewHolder holder = new NotificationViewHolder();

        convertView = LayoutInflater.from(this.context).inflate(R.layout.notifications_adapter_item, null);

        holder.avatar = (ImageView) convertView.findViewById(R.id.notificationAvatar);
        holder.message = (TextView) convertView.findViewById(R.id.notificationMessage);
        holder.body = (TextView) convertView.findViewById(R.id.notificationBody);
        holder.actionButton = (Button) convertView.findViewById(R.id.notificationButton);
        holder.followButton = (Button) convertView.findViewById(R.id.notificationFollowButton);
        final Activity2 item = (Activity2) items.get(position);
        final String eventType = item.getUserId();

        String outerBody = "";
        String userName = item.getUser().getUsername();
        // E.g. "abcdefghijkl" (12 characters) becomes "abcdefghij..".
        if (userName != null && !userName.equals("") && userName.length() > 10) {
            userName = userName.substring(0, 10) + "..";
        }

        String prof_name = item.getUser().getName();
        // Falls back to the already shortened username. Cutting "abcdefghij.." again gives the
        // same text.
        if (prof_name == null) {
            prof_name = userName;
        }
        if (prof_name != null && !prof_name.equals("") && prof_name.length() > 10) {
            prof_name = prof_name.substring(0, 10) + "..";
        }

        LinearLayout openItemChooser = (LinearLayout) convertView.findViewById(R.id.notificationOpenItemChooser);
        // Both listeners capture the item and position at bind time.
        openItemChooser.setOnClickListener(new OpenItemClickListener(this, item, position));
        RelativeLayout followChooser = (RelativeLayout) convertView.findViewById(R.id.notificationFollowChooser);

        followChooser.setOnClickListener(new FollowClickListener(this, item, position));

        // The type checks are separate ifs, but the constants differ, so at most one matches. An
        // unknown type leaves the body empty and the other views as inflated.
        if (likeType.equalsIgnoreCase(eventType)) {
            outerBody = "liked your pic!";
            holder.message.setText(prof_name);
            holder.avatar.setImageResource(R.drawable.notification_action_favs);
            holder.followButton.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
        }

        if (commentType.equalsIgnoreCase(eventType)) {
            outerBody = "commented on your pic!";
            holder.message.setText(prof_name);
            holder.avatar.setImageResource(R.drawable.notification_action_mycomment);
            holder.followButton.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
        }

        if (publishType.equalsIgnoreCase(eventType)) {
            outerBody = "published a pic! ";
            holder.message.setText(prof_name);
            holder.avatar.setImageResource(R.drawable.notification_action_publish);
            holder.followButton.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
        }

        // The title is not set for system messages, and the body comes from the "message" key of
        // the item's JSON data. If parsing fails, the exception is swallowed, the body stays empty
        // and the buttons keep their layout defaults.
        if (sysMsgType.equalsIgnoreCase(eventType)) {
            try {
                JSONObject data = new JSONObject(item.getData());
                if (data.has("message")) {
                    outerBody = data.optString("message");
                }
                holder.avatar.setImageResource(R.drawable.notification_action_sys_msg);
                holder.followButton.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
            } catch (final JSONException e) {
            }
        }

        // Follow rows show the shortened username, not the profile name. The avatar background is
        // cleared before the photo thread starts.
        if (followType.equalsIgnoreCase(eventType)) {
            outerBody = "is in Picsin! ";
            holder.message.setText(userName);
            holder.avatar.setBackgroundDrawable(null);
            new UserPhotoLoadThread(holder.avatar, item.getUser().getPhotoUrl()).start();
            holder.followButton.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.GONE);
        }

        holder.body.setText(outerBody);
        return convertView;
    }

    public ArrayList getItems() {
        return items;
    }
}
