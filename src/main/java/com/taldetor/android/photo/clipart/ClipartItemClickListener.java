/*
 * Handles a tap in the clipart grid. The tapped FeedEntry becomes activity.selectedItem. Entries
 * past the free count open the shop page; free ones are turned into a type, an edit mode and a
 * path, which finishWithResult hands back.
 */
package com.taldetor.android.photo.clipart;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taldetor.android.photo.shop.ShopItemActivity;

import garteto.imageloader.FeedEntry;

import java.util.ArrayList;

class ClipartItemClickListener implements AdapterView.OnItemClickListener {

    final SelectClipartActivity activity;
    private final ArrayList clipartList;

    ClipartItemClickListener(final SelectClipartActivity activity, final ArrayList clipartList) {
        this.activity = activity;
        this.clipartList = clipartList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        // This is set before the lock check, so selectedItem also holds a locked entry while the
        // shop page is open.
        activity.selectedItem = (FeedEntry) clipartList.get(pos);

        //check if the item is not free, open the shop item
        if (activity.freeCount != -1 && pos >= activity.freeCount) {

            // A freeCount of -1 means every item is free. Otherwise, with freeCount 5, positions 0
            // to 4 pass and 5 onward open ShopItemActivity under request code 13.
            Intent freeIntent = new Intent(activity, ShopItemActivity.class);
            freeIntent.putExtra("selectedShopItemId", activity.selectedItem.getExtra());
            freeIntent.putExtra("from", activity.getPackageName());

            activity.startActivityForResult(freeIntent, 13);

            return;
        }

        // A subtitle of "img" maps to 0 and "svg" to 1; any other subtitle gives -1. Likewise,
        // category "mask" gives edit mode 1, "absolute" gives 0, and anything else gives -1.
        int clipartType = activity.selectedItem.getSubtitle().equals("img") ? 0 : (activity.selectedItem.getSubtitle().equals("svg") ? 1 : -1);
        int clipartEditMode = activity.selectedItem.getCategory().equals("mask") ? 1 : activity.selectedItem.getCategory().equals("absolute") ? 0 : -1;
        // clipartPath is set before finishWithResult so that the call can use the caption as the
        // path.
        activity.clipartPath = activity.selectedItem.getCaption();

        activity.finishWithResult(clipartType, clipartEditMode, true, activity.selectedItem.getData());
    }
}
