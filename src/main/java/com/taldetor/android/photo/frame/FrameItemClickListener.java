/*
 * Handles taps on the frame list of SelectFrameActivity by reading and writing that activity's
 * fields directly. Without a package name, a tap starts downloadFrame for that position. With one,
 * the tapped entry from packageFrames becomes the selected item. It is then either returned at
 * once or sent to ShopItemActivity when it lies past the free range.
 */
package com.taldetor.android.photo.frame;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taldetor.android.photo.shop.ShopItemActivity;
import garteto.imageloader.FeedEntry;

class FrameItemClickListener implements AdapterView.OnItemClickListener {
    final SelectFrameActivity activity;

    FrameItemClickListener(SelectFrameActivity selectFrameActivity) {
        this.activity = selectFrameActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (this.activity.packageName == null) {
            if (this.activity.selectedPosition != -1) {
                // A selectedPosition of -1 means no limit; otherwise only earlier positions
                // download, so with selectedPosition 5 taps on 0 to 4 act and 5 onward are
                // ignored.
                if (position <= this.activity.selectedPosition - 1) {
                    this.activity.downloadFrame(position);
                }
            } else {
                this.activity.downloadFrame(position);
            }
        } else {
            this.activity.selectedItem = (FeedEntry) this.activity.packageFrames.get(position);
            // A freeCount of -1 turns the shop check off; with freeCount 3, positions 0 to 2
            // return their data and 3 onward open the shop with request code 13.
            if (this.activity.freeCount != -1 && position >= this.activity.freeCount) {
                Intent purchasePack = new Intent(this.activity, ShopItemActivity.class);
                purchasePack.putExtra("selectedShopItemId", this.activity.selectedItem.getExtra());
                purchasePack.putExtra("from", this.activity.getPackageName());
                this.activity.startActivityForResult(purchasePack, 13);
            } else {
                // The caption is stored before finishWithResult so the activity already holds it
                // when that call runs.
                this.activity.resultPath = this.activity.selectedItem.getCaption();
                this.activity.finishWithResult(this.activity.selectedItem.getData(), true);
            }
        }
    }
}
