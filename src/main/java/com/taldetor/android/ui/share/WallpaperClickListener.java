/*
 * Handles the wallpaper option by calling prepareThumbnail on the UI thread, then logging the
 * click; the wallpaper work itself lives in SaveExportActivity.
 */
package com.taldetor.android.ui.share;

import android.view.View;
import garteto.util.Analytics;

class WallpaperClickListener implements View.OnClickListener
{
    final SaveExportActivity activity;
    
    WallpaperClickListener(final SaveExportActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.prepareThumbnail();
        Analytics.getInstance(this.activity).trackEvent("clicks", "export_dialog_wallpaper", "clicked", 1);
    }
}
