package com.taldetor.android.gallery.activity;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;
import garteto.account.Session;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

/**
 * Fills the item screen from activity.item; the progress dialog is dismissed both on the null exit
 * and at the normal end.
 */
class GalleryItemUpdateTask
  implements Runnable
{
  final GalleryItemActivity activity;
  
  GalleryItemUpdateTask(GalleryItemActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    // A null item means loading failed: close the dialog, show the error toast and leave.
    if (activity.item == null)
    {
      UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
      ToastUtils.showToast(activity, 2131230731);
      activity.finish();
      return;
    }
    // Reset first so a previous item's ownership never carries over; owner means the current user
    // id equals the owner id.
    activity.isOwner = false;
    if ((activity.item != null) && (Session.getInstance().getCurrentUser().getId().intValue() == activity.item.getOwner().getId())) {
      activity.isOwner = true;
    }
    // 0 is View.VISIBLE and 8 is View.GONE. Owner controls need both login and ownership.
    if ((Session.getInstance().getCurrentUser().isLoggedIn()) && (activity.isOwner))
    {
      activity.ownerLayout.setVisibility(0);
      activity.otherLayout.setVisibility(8);
      activity.ownerControls.setVisibility(0);
      activity.footerLayout.setVisibility(0);
    }
    else
    {
      activity.ownerLayout.setVisibility(8);
      activity.otherLayout.setVisibility(0);
      activity.ownerControls.setVisibility(8);
      ((TextView)activity.findViewById(2131428206)).setText(activity.getString(2131231250));
      activity.footerLayout.setVisibility(0);
      // Status 1 reveals an extra notice for non-owners.
      if ((activity.item != null) && (activity.item.getStatus() == 1))
      {
        activity.findViewById(2131428196).setVisibility(0);
        ((TextView)activity.findViewById(2131428197)).setText(activity.getString(2131231265));
      }
    }
    activity.updateDisplay();
    activity.updateOverlay();
    if (!"".equals(activity.item.getDescription()))
    {
      activity.descriptionView.setText(activity.item.getDescription());
      activity.descriptionView.setVisibility(0);
    }
    else
    {
      activity.descriptionView.setVisibility(8);
    }
    activity.webView.loadUrl("file:///android_asset/" + "gallery_item_image.html");
    activity.viewCountView.setText("" + activity.item.getViewCount());
    activity.likeCountView.setText("" + activity.item.getLikeCount());
    activity.commentCountView.setText("" + activity.item.getCommentCount());
    String pictureUrl = activity.item.getOwner().getPictureUrl();
    // picture links ending in "/picture" accept a size parameter
    if (pictureUrl.endsWith("/picture")) {
      pictureUrl = pictureUrl + "?type=large";
    }
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    // Unit 1 is dip, so 50dp becomes 100px at density 2.0.
    int width = (int)TypedValue.applyDimension(1, 50.0F, metrics);
    String encodedPictureUrl = TextUtils.htmlEncode(pictureUrl);
    String html = "<html><head><meta name=\"viewport\" content=\"target-densitydpi=device-dpi, user-scalable=no,initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, width=device-width\" /></head><body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\">" + "<img src=\"" + encodedPictureUrl + "\" " + "style=\"" + "width:" + width + "px; " + "height:" + "auto; " + "background-color: #fff;" + "border: 0px;" + "\" " + encodedPictureUrl + ");" + "\">" + "</div>" + "</body></html>";
    // Blank page first, then the new HTML loads in place of any previous one.
    activity.imageWebView.loadUrl("about:blank");
    activity.imageWebView.loadData(html, "text/html", "utf-8");
    if (activity.item.getOwner().getName() != null) {
      activity.titleView.setText(activity.item.getOwner().getName());
    }
    activity.subtitleView.setText(activity.item.getOwner().getUsername());
    // Skipped when the date is null or empty; shown as month abbreviation, two-digit day,
    // four-digit year.
    if ((activity.item.getCreatedAt() != null) && (!"".equals(activity.item.getCreatedAt()))) {
      activity.createdAtView.setText("Created At: " + (String)DateFormat.format("MMM dd, yyyy", activity.item.getCreatedAt()));
    }
    activity.refreshState(false);
    activity.itemType = activity.item.getType();
    // Only the owner of a type 1 item gets an action label.
    if ((activity.isOwner) && (activity.itemType == 1)) {
      activity.actionButton.setText(activity.getString(2131231281));
    } else {
      activity.actionButton.setText("");
    }
    // Dismissed last, after every view has been filled.
    UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
  }
}
