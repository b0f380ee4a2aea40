/*
 * Shows the current user's name and square picture on the activity of
 * FacebookMyAlbumsLoadListener, taken from a JSON reply, and stores that user's id on the
 * activity.
 */
package com.taldetor.android.facebook.activity;

import org.json.JSONObject;

import garteto.netfault.RequestException;
import garteto.request.RequestUtils;

class LoadUserPictureRunnable implements Runnable {
    final FacebookMyAlbumsLoadListener holder;
    private final String response;

    LoadUserPictureRunnable(FacebookMyAlbumsLoadListener holder, String response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            final JSONObject user = RequestUtils.parseJson(response);
            holder.activity.nameView.setText(user.getString("name"));

            // userId is written before the HTML is built because the picture path is formed from
            // this field; a reply missing id leaves the name set but the picture and userId
            // unchanged.
            holder.activity.userId = user.getString("id");

            String profilePictureUrl = "http://graph.facebook.com/" + holder.activity.userId + "/picture?type=square";
            String html = "<html><head></head><body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\"><div style=\"width:25px;height:25px;float:left;background-color: #dce0eb;background-repeat:no-repeat;background-position:center center;\""
                    + "><img src='" + profilePictureUrl + "' style=\"width:25px;height:25px;\" /></div></body></html>";
            holder.activity.pictureView.loadData(html, "text/html", "utf-8");

        } catch (Exception e) {
            e.printStackTrace();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }
}
