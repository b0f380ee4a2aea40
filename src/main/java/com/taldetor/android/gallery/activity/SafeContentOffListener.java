/*
 * Click handler that shows a DialogHelper message titled "Safe Content Off" with a string resource
 * from the activity and the argument 2.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;
import garteto.util.DialogHelper;

class SafeContentOffListener
  implements View.OnClickListener
{
  final PublicGalleryActivity activity;
  
  SafeContentOffListener(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    DialogHelper.showMessage(null, "Safe Content Off", "", activity.getString(2131231254), activity, 2);
  }
}
