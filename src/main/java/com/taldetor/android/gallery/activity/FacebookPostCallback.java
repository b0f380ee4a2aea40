/*
 * On a successful connect, turns Facebook posting on and adds the poster's user info, marked
 * "checked", to the activity's fbAccounts array unless an entry with the same userId is already
 * there. A failed connect turns posting off.
 */
package com.taldetor.android.gallery.activity;

import org.json.JSONObject;
import com.taldetor.android.facebook.activity.FacebookPoster;
import garteto.request.ConnectCallback;

class FacebookPostCallback
  implements ConnectCallback
{
  final GalleryUploadActivity activity;
  private final FacebookPoster friend;
  private final int friendCount;
  
  FacebookPostCallback(GalleryUploadActivity activity, FacebookPoster poster, int count)
  {
    this.activity = activity;
    friend = poster;
    friendCount = count;
  }
  
  @Override
  public void onSuccess()
  {
    try
    {
      JSONObject account = friend.getUserInfo();
      activity.postToFacebook = true;
      account.put("checked", true);
      // friendCount is fixed at construction, so only the first friendCount entries are compared.
      // For example, with entries "a" and "b" and an incoming "b", found becomes 1 and nothing is
      // added.
      if (friendCount > 0)
      {
        // add the account only if no existing entry has the same userId
        int found = 0;
        for (int i = 0; i < friendCount; i++) {
          if (account.getString("userId").equals(activity.fbAccounts.getJSONObject(i).getString("userId"))) {
            found = 1;
          }
        }
        if (found == 0) {
          activity.fbAccounts.put(account);
        }
        return;
      }
      activity.fbAccounts.put(account);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void onFailure()
  {
    activity.postToFacebook = false;
  }
}
