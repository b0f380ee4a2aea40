/*
 * Builds the "my network" filter from the users the current user follows. On success their ids are
 * joined into networkFilter by joinList, and then the network view is shown.
 */
package com.taldetor.android.gallery.activity;

import java.util.ArrayList;
import garteto.account.ApiResponse;
import garteto.account.FollowingLoader;
import garteto.account.TaskListener;
import garteto.model2.User;

class PublicGalleryFollowingsCallback
  implements TaskListener
{
  final PublicGalleryActivity activity;
  
  PublicGalleryFollowingsCallback(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onTaskSucceeded(ApiResponse response)
  {
    com.taldetor.android.AppLog.debug(PublicGalleryActivity.TAG, "loadUserFollowingsData  load success - ");
    FollowingLoader loader = (FollowingLoader)response;
    ArrayList ids = new ArrayList();
    ArrayList followings = loader.getFollowings();
    // With no followings the filter becomes an empty string rather than null, and showMyNetwork
    // still runs.
    if ((followings == null) || (followings.isEmpty()))
    {
      activity.networkFilter = "";
      activity.showMyNetwork();
      return;
    }
    for (User user : (ArrayList<User>)followings) {
      ids.add(user.getId());
    }
    activity.networkFilter = activity.joinList(ids);
    activity.showMyNetwork();
  }
  
  /**
   * On failure the error is logged, networkFilter keeps its previous value, and the network view
   * is still shown.
   */
  @Override
  public void onTaskFailed(ApiResponse response, Exception exception)
  {
    com.taldetor.android.AppLog.error(PublicGalleryActivity.TAG, " failed with - ", exception);
    activity.showMyNetwork();
  }
}
