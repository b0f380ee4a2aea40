/*
 * Returns the tapped clipart category to the calling activity with RESULT_OK, unless that
 * category's package is still installing.
 */
package com.taldetor.android.photo.clipart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taldetor.android.photo.R;
import com.taldetor.android.photo.shop.ShopImageCache;

import garteto.util.Analytics;
import garteto.util.ToastUtils;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final SelectClipartCategoryActivity activity;

    CategoryItemClickListener(final SelectClipartCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // A true entry in ShopImageCache.packageCache for this label blocks the choice with a
        // toast and keeps the picker open. A null or false entry lets it through.
        if (ShopImageCache.packageCache.get(activity.categoryAdapter.getLabel(pos)) != null) {
            if ((Boolean) ShopImageCache.packageCache.get(activity.categoryAdapter.getLabel(pos))) {
                ToastUtils.showLongToast(activity, R.string.gen_package_installing);
                return;
            }
        }

        Analytics.getInstance(activity).trackEvent("clipartCat:done");
        Intent intent = new Intent();
        // Positions are offset by activity.itemCount, so with itemCount 3, tapping position 5
        // sends selectedCategory 2.
        intent.putExtra("selectedCategory", pos - activity.itemCount);
        intent.putExtra("packageName", activity.categoryAdapter.getLabel(pos));
        // The free count is read from the adapter's getId for the same position.
        intent.putExtra("freeCount", activity.categoryAdapter.getId(pos));

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
