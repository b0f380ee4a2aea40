/*
 * Opens the shop screen from the text art screen. The intent gets share extras from
 * SocialIntents.putShareExtras before it is sent. The shop is started without asking for a result,
 * so nothing comes back here.
 */
package com.taldetor.android.photo.textart;

import android.content.Intent;
import android.view.View;

import com.taldetor.android.photo.shop.ShopActivity;
import garteto.social2.SocialIntents;

class ShopClickListener implements View.OnClickListener {
    final SelectTextArtActivity      activity;

    ShopClickListener(final SelectTextArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(activity, ShopActivity.class);
        SocialIntents.putShareExtras(intent, activity);
        activity.startActivity(intent);
    }
}
