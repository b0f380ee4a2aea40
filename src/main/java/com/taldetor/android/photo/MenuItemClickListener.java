/*
 * Dispatches main menu clicks by position to activity actions, each followed by an analytics page
 * view. Positions 2, 5 and 6 first empty the shared ItemManager, recycling sticker bitmaps, before
 * starting text, clipart or collage selection. Position 8 depends on a storage check. Position 11
 * either shows an install dialog for an external package or shows a progress dialog and starts
 * PicsinLaunchThread, which dismisses that dialog.
 */
package com.taldetor.android.photo;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import garteto.util.Analytics;
import garteto.util.InstallDialog;
import garteto.util.ToastUtils;

class MenuItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final MainActivity activity;

    MenuItemClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        switch(i)
        {
        case 0:
            activity.startToolSelect();
            Analytics.getInstance(activity).trackPageView("main:menu_tool");
            break;
        case 1:
            activity.startCalloutSelect();
            Analytics.getInstance(activity).trackPageView("main:menu_callout");
            break;
        case 2:
            // Clearing first means any existing layers are dropped before text art selection
            // starts.
            ItemManager.getInstance().clear();
            activity.startTextArtSelect();
            Analytics.getInstance(activity).trackPageView("main:menu_text");
            break;
        case 3:
            activity.saveImageInBackground();
            Analytics.getInstance(activity).trackPageView("main:menu_draw");
            break;
        case 4:
            activity.startStickerSelect();
            Analytics.getInstance(activity).trackPageView("main:menu_sticker");
            break;
        case 5:
            ItemManager.getInstance().clear();
            activity.startClipartSelect();
            Analytics.getInstance(activity).trackPageView("main:menu_clipart");
            break;
        case 6:
            ItemManager.getInstance().clear();
            activity.startPicsinPhotoFirst();
            Analytics.getInstance(activity).trackPageView("main:menu_collage");
            break;
        case 7:
            activity.startFrameSelect();
            Analytics.getInstance(activity).trackPageView("main:menu_frame");
            break;
        case 8:
            // The preview starts and the page view is logged only when checkStorage returns true;
            // otherwise this handler does nothing further.
            if(activity.checkStorage())
            {
                activity.startShapeCollagePreview(activity.getCurrentImagePath(), 0, false, -1);
                Analytics.getInstance(activity).trackPageView("main:menu_border");
            }
            break;
        case 9:
            activity.startEffectSelect();
            Analytics.getInstance(activity).trackPageView("main:menu_effect");
            break;
        case 10:
            activity.setupBackgroundGallery();
            Analytics.getInstance(activity).trackPageView("main:menu_mask");
            break;
        case 11:
            if(!ToastUtils.isAppInstalled((Context)activity, "com.bramerel.picsineffects"))
            {
                // The query string joins two string resources with an underscore after from=, then
                // adds fixed to, campaign and action pairs; for example, resources a and b give a
                // query that begins from=a_b.
                String s = (new StringBuilder("from=")).append(activity.getString(2131230745)).append("_").append(activity.getString(2131230743)).append("&to=picsineffects").append("&campaign=picsin_main_toolbar").append("&action=1").toString();
                (new InstallDialog(activity, "com.bramerel.picsineffects", null, "Install PicsIn Effects from Market.", s, activity.getString(2131230745), activity.getString(2131230743))).show();
            } else
            {
                Analytics.getInstance(activity).trackPageView("main:menu_picsin_effects");
                Analytics.getInstance(activity).trackEvent("click", "main:menu_picsin_effects", "open_picsin_effects", 1);
                // Stored on the activity so that DismissDialogTask can close it once
                // PicsinLaunchThread runs; the two true arguments make the dialog indeterminate
                // and cancelable.
                activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(2131231198), true, true);
                (new PicsinLaunchThread(this)).start();
            }
            break;
        default:
            break;
        }
    }
}
