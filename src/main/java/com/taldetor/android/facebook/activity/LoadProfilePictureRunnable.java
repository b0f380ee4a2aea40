/*
 * Applies a user reply to the activity held by WallPostResponseListener. It parses the response,
 * sets nameView, loads a 25-pixel square picture for the user's id into pictureView, and then
 * dismisses the progress dialog. It changes views, so it runs on the UI thread.
 */
package com.taldetor.android.facebook.activity;

import org.json.JSONObject;

import garteto.netfault.RequestException;
import garteto.request.RequestUtils;

class LoadProfilePictureRunnable implements Runnable {
    final WallPostResponseListener holder;
    private final String response;

    LoadProfilePictureRunnable(WallPostResponseListener holder, String response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            final JSONObject facebookUser = RequestUtils.parseJson(response);
            holder.activity.nameView.setText(facebookUser.getString("name"));
            String profilePictureUrl = "http://graph.facebook.com/" + facebookUser.getString("id") + "/picture?type=square";
            String html = "<html><head></head><body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\"><div style=\"width:25px;height:25px;float:left;background-color: #dce0eb;background-repeat:no-repeat;background-position:center center;\""
                    + "><img src='" + profilePictureUrl + "' style=\"width:25px;height:25px;\" /></div></body></html>";
            
            holder.activity.pictureView.loadData(html, "text/html", "utf-8");
            
            // The dialog is dismissed only after the views are set; if parsing fails or name or id
            // is missing, this step is skipped and the dialog stays showing.
            if (holder.activity.progressDialog != null && holder.activity.progressDialog.isShowing() && !holder.activity.isFinishing()) {
                holder.activity.progressDialog.dismiss();
            }


        } catch (Exception e) {
            e.printStackTrace();
        } 
        catch (RequestException e) {
            e.printStackTrace();
        }
    }
}
