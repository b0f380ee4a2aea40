/*
 * Fills the item screen from activity.galleryItem. It chooses owner or visitor controls and sets
 * tags, location, description, counters, an HTML avatar, the date and the license text, then loads
 * comments. A missing item closes the screen instead.
 */
package com.taldetor.android.gallery.activity;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import garteto.account.Session;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

/**
 * Fills the item screen from activity.galleryItem; the progress dialog is dismissed both on the null exit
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
    // With no item, the method toasts, finishes and returns, so none of the item fields below are
    // read.
    if (activity.galleryItem == null)
    {
      UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
      ToastUtils.showToast(activity, 2131230731);
      activity.finish();
      return;
    }
    // The flag is reset on every run so that an earlier ownership result never carries over.
    activity.commentsEditable = false;
    // The owner's id is boxed to Integer and compared with equals, so it matches only when the
    // session user's id is an Integer of equal value.
    if ((activity.galleryItem != null) && (Integer.valueOf(activity.galleryItem.getUser().getId()).equals(Session.getInstance().getCurrentUser().getId()))) {
      activity.commentsEditable = true;
    }
    // Owner controls need both login and ownership.
    if ((Session.getInstance().getCurrentUser().isLoggedIn()) && (activity.commentsEditable))
    {
      activity.editLayout.setVisibility(View.VISIBLE);
      activity.shareLayout.setVisibility(View.GONE);
      activity.optionsLayout.setVisibility(View.VISIBLE);
      activity.commentInputLayout.setVisibility(View.VISIBLE);
    }
    else
    {
      activity.editLayout.setVisibility(View.GONE);
      activity.shareLayout.setVisibility(View.VISIBLE);
      activity.optionsLayout.setVisibility(View.GONE);
      ((TextView)activity.findViewById(2131428206)).setText(activity.getString(2131231250));
      activity.commentInputLayout.setVisibility(View.VISIBLE);
      // A license value of 1 shows one more view and fills its text.
      if ((activity.galleryItem != null) && (activity.galleryItem.getLicense() == 1))
      {
        activity.findViewById(2131428196).setVisibility(View.VISIBLE);
        ((TextView)activity.findViewById(2131428197)).setText(activity.getString(2131231265));
      }
    }
    activity.updateTags();
    activity.updateLocation();
    // An empty description hides the view. A null one is not equal to "", so it takes the visible
    // branch.
    if (!"".equals(activity.galleryItem.getDesc()))
    {
      activity.descriptionView.setText(activity.galleryItem.getDesc());
      activity.descriptionView.setVisibility(View.VISIBLE);
    }
    else
    {
      activity.descriptionView.setVisibility(View.GONE);
    }
    activity.imageWebView.loadUrl("file:///android_asset/" + "gallery_item_image.html");
    // The "" prefix turns each counter into a String, because passing an int to setText would be
    // read as a resource id.
    activity.sharesView.setText("" + activity.galleryItem.getStatViews());
    activity.likesView.setText("" + activity.galleryItem.getStatRates());
    activity.commentCountView.setText("" + activity.galleryItem.getStatComments());
    String pictureUrl = activity.galleryItem.getUser().getPictureUrl();
    // picture links ending in "/picture" accept a size parameter
    if (pictureUrl.endsWith("/picture")) {
      pictureUrl = pictureUrl + "?type=large";
    }
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    // 50dp becomes 100px at density 2.0.
    int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F, metrics);
    // Encoding keeps quotes and angle brackets in the link from breaking the img attribute.
    String encodedPictureUrl = TextUtils.htmlEncode(pictureUrl);
    String html = "<html><head><meta name=\"viewport\" content=\"target-densitydpi=device-dpi, user-scalable=no,initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, width=device-width\" /></head><body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\">" + "<img src=\"" + encodedPictureUrl + "\" " + "style=\"" + "width:" + width + "px; " + "height:" + "auto; " + "background-color: #fff;" + "border: 0px;" + "\" " + encodedPictureUrl + ");" + "\">" + "</div>" + "</body></html>";
    // Loading a blank page first drops the previous page before the new HTML is loaded.
    activity.infoWebView.loadUrl("about:blank");
    activity.infoWebView.loadData(html, "text/html", "utf-8");
    if (activity.galleryItem.getUser().getName() != null) {
      activity.ownerView.setText(activity.galleryItem.getUser().getName());
    }
    activity.sizeView.setText(activity.galleryItem.getUser().getUsername());
    // The date is shown only when it is present and non-empty. The pattern gives a three-letter
    // month, a two-digit day and a four-digit year.
    if ((activity.galleryItem.getCreatedAt() != null) && (!"".equals(activity.galleryItem.getCreatedAt()))) {
      activity.dateView.setText("Created At: " + (String)DateFormat.format("MMM dd, yyyy", activity.galleryItem.getCreatedAt()));
    }
    activity.loadComments(false);
    // itemType keeps the publish value. The license text appears only for the owner when that
    // value is 1, and it is cleared otherwise so no stale text remains.
    activity.itemType = activity.galleryItem.getPublish();
    if ((activity.commentsEditable) && (activity.itemType == 1)) {
      activity.licenseView.setText(activity.getString(2131231281));
    } else {
      activity.licenseView.setText("");
    }
    // The dialog is dismissed last, after every view has been filled.
    UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
  }
}
