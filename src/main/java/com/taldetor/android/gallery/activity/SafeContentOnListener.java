/*
 * Click handler that shows a DialogHelper message titled "Safe Content On" with a string resource
 * from the activity and the argument 2.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;
import garteto.util.DialogHelper;

class SafeContentOnListener
  implements View.OnClickListener
{
  final PublicGalleryActivity activity;
  
  SafeContentOnListener(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    DialogHelper.showMessage(null, "Safe Content On", "", activity.getString(2131231254), activity, 2);
  }
}
