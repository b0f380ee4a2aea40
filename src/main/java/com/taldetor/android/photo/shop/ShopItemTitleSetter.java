/*
 * Completion callback that writes the given title into the activity's itemTitle text view when
 * onFinished is called.
 */
package com.taldetor.android.photo.shop;

import com.taldetor.android.photo.R;

import android.widget.TextView;

class ShopItemTitleSetter implements ShopCompletionCallback{
    final ShopItemActivity activity;
    private final String title;

    ShopItemTitleSetter(ShopItemActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onFinished() {
        ((TextView) activity.findViewById(R.id.itemTitle)).setText(title);
    }
}
