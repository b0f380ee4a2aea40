/*
 * Fills the profile header of the activity held by FriendsResponseListener from a user JSON reply.
 * It shows the name, loads a 25-pixel square picture built from the user's id through the Graph
 * picture path, and then records userId and userName on the activity. It changes views, so it runs
 * on the UI thread.
 */
package com.taldetor.android.facebook.activity;

import org.json.JSONObject;

import garteto.netfault.RequestException;
import garteto.request.RequestUtils;

class LoadProfileInfoRunnable implements Runnable {
    final FriendsResponseListener holder;
    private final String response;

    LoadProfileInfoRunnable(FriendsResponseListener holder, String response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            final JSONObject userInfo = RequestUtils.parseJson(response);
            holder.activity.nameView.setText(userInfo.getString("name"));

            // The picture path is formed from the id with type=square; for example, id 42 gives
            // 42/picture?type=square.
            String profilePictureUrl = "http://graph.facebook.com/" + userInfo.getString("id") + "/picture?type=square";
            String html = "<html><head></head><body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\"><div style=\"width:25px;height:25px;float:left;background-color: #dce0eb;background-repeat:no-repeat;background-position:center center;\""
                    + "><img src='" + profilePictureUrl + "' style=\"width:25px;height:25px;\" /></div></body></html>";
            holder.activity.pictureView.loadData(html, "text/html", "utf-8");

            // The ids are stored only after the views are set, so an earlier failure leaves the
            // previous userId and userName in place.
            holder.activity.userId = userInfo.getString("id");
            holder.activity.userName = userInfo.getString("name");
            
        } catch (Exception e) {
            e.printStackTrace();
        } 
        catch (RequestException e) {
            e.printStackTrace();
        }
    }
}
