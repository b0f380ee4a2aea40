/*
 * Refreshes the friend-photos screen once its data is in the activity's fields. It dismisses the
 * progress dialog, sets the title, draws the image at imageUrl as a 25-pixel header thumbnail, and
 * reloads the photo grid from photosHtml. It only reads activity fields, so those must be set
 * before it runs, and it changes views, so it runs on the UI thread.
 */
package com.taldetor.android.facebook.activity;

class FriendsPhotosUpdateRunnable implements Runnable {
    final FacebookFriendsPhotosActivity activity;
    
    FriendsPhotosUpdateRunnable(FacebookFriendsPhotosActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // The checks skip the dismiss when there is no dialog, when it is already hidden, or when
        // the activity is finishing.
        if (activity.progressDialog != null && activity.progressDialog.isShowing() && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
        
        // An empty albumName falls back to the fixed title Album Pictures.
        activity.titleView.setText("".equals(activity.albumName) ? "Album Pictures" : activity.albumName);
        // imageUrl must not be null; an empty value leaves the header as it was.
        if (!activity.imageUrl.equals("")) {
            activity.headerView.getSettings().setJavaScriptEnabled(true);
            String html = "<html><head><meta name=\"viewport\" content=\"target-densitydpi=device-dpi, user-scalable=no,initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, width=device-width\" /></head><body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\"><div style=\"width:25px;height:25px;float:left;background-color: #dce0eb;background-repeat:no-repeat;background-position:center center;\""
                    + "><img src='" + activity.imageUrl + "' style=\"width:25px;height:25px;\" /></div></body></html>";
            activity.headerView.loadData(html, "text/html", "utf-8");
        }
        
        // Clearing the view and loading about:blank first drops the previous page before the new
        // grid HTML is loaded.
        activity.photosWebView.clearView();
        activity.photosWebView.removeAllViews();
        activity.photosWebView.loadUrl("about:blank");
        activity.photosWebView.loadData(activity.photosHtml, "text/html", "utf-8");
    }
}
